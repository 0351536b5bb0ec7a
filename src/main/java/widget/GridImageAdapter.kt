package widget

/**
 * Picture urls shown as a grid (same adapter as ImageAdapter).
 */
typealias GridImageAdapter = adapters.ImageGridAdapter
