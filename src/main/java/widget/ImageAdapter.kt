package widget

/**
 * Picture urls shown by an ImageGridLayout.
 */
typealias ImageAdapter = adapters.ImageGridAdapter
