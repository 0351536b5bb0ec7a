/*
 * Function object that forwards every invoke to the lambda given to its constructor.
 */
package permission

class DismissAction : () -> Unit {
    override fun invoke() {
        callback()
    }

    val callback: () -> Unit

    constructor(callback: () -> Unit) {
        this.callback = callback
    }
}
