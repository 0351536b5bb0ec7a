package norrolio

/**
 * Pictures of a growth handbook record, shown as a grid.
 */
typealias GrowthImageAdapter = adapters.ImageGridAdapter
