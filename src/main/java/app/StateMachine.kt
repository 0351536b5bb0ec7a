package app

/**
 * Keeps a mode and an on/off state. [Controller]s posted from elsewhere change the state through
 * [outer]; each change is passed to [onStateChanged].
 */
class StateMachine {
    @JvmField var mode = 0
    var isActive = false
        private set
    var onStateChanged: ((Boolean) -> Unit)? = null

    fun updateState(active: Boolean) {
        if (isActive == active) return
        isActive = active
        onStateChanged?.invoke(active)
    }

    inner class Controller {
        @JvmField val outer: StateMachine = this@StateMachine
    }
}
