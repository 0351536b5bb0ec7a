package functional

/**
 * Generic marker type that adds no members beyond MarkerBase.
 */
interface Marker<T> : MarkerBase
