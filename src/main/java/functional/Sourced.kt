package functional

interface Sourced<in I, out O> : (I) -> O, Chained<O> {
    interface Source<in I, out O> : Task<Any?>, (I) -> O
    val source: Source<I, O>
}
