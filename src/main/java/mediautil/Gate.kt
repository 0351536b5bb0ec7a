package mediautil

/**
 * A gate threads can wait on: block() returns once the gate is open.
 */
class Gate {
    @JvmField
    var open: Boolean = false

    @Synchronized
    fun openGate() {
        open = true
        (this as Object).notifyAll()
    }

    @Synchronized
    fun close() {
        open = false
    }

    @Synchronized
    @Throws(InterruptedException::class)
    fun block() {
        while (!open) (this as Object).wait()
    }
}
