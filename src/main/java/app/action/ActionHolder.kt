package app.action

/** Something carrying an action to run on a click. */
interface ActionHolder {
    val action: Action

    fun interface Action {
        fun perform()
    }
}
