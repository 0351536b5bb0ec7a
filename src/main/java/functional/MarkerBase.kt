package functional

/** Base of the marker interfaces; declares nothing. */
interface MarkerBase
