package gi

/** Display options of an image request. */
typealias ImageOptions = i_2
