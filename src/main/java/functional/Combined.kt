package functional

interface Combined<in I, out O> : Sourced<I, O>, Chained<O>
