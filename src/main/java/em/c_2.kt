package em

/**
 * Adds no members; it is the first step on the way to f_2.
 */
open class c_2
