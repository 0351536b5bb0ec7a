package functional

/**
 * A Task whose result type is covariant, so it can be chained.
 */
interface Chained<out O> : Task<O>
