/*
 * Function object whose invoke runs the lambda supplied when it was constructed.
 */
package permission

class RetryAction : () -> Unit {
    override fun invoke() {
        callback()
    }

    val callback: () -> Unit

    constructor(callback: () -> Unit) {
        this.callback = callback
    }

}
