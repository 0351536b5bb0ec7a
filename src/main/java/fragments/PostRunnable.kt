package fragments

import androidx.fragment.app.FragmentManager

/**
 * An entry of the fragment transaction queue that runs a plain runnable in its turn, after the
 * transactions queued before it.
 */
class PostRunnable(
    @JvmField val helper: Any,
    @JvmField val manager: FragmentManager,
    @JvmField val runnable: Runnable
) : Runnable {
    override fun run() {
        runnable.run()
    }
}
