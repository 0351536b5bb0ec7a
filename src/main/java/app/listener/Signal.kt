package app.listener

/** A value-less event: posting [instance] only says that something happened. */
class Signal private constructor() {
    companion object {
        @JvmField val instance = Signal()
    }
}
