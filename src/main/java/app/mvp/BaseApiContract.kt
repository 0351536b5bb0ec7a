package app.mvp

/**
 * Marker for the API models a controller works with; each feature's API interface extends it.
 */
interface BaseApiContract
