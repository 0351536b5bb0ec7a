/*
 * Wraps a no-argument lambda so it can be passed on as a function object.
 */
package video.player

class DelegatingAction(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }
