package app.circle.image

/**
 * Pictures of a class circle post, shown as a grid.
 */
typealias DynamicImageAdapter = adapters.ImageGridAdapter
