package app

/** Relays observed values on to a [Source]. */
class ValueRelay {
    /** Receives each value the relay passes on. */
    fun interface Source {
        fun onValue(value: Any?)
    }
}
