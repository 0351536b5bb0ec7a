// Stand-in for Fragmentation's queued Action (base of the shrunk action classes gf.d, gf.q_2, gf.s_2, gf.u_2): one step of work on a FragmentManager.
package gf

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager

abstract class Action(@JvmField val type: Int, @JvmField val fragmentManager: FragmentManager?) : Runnable {
    companion object {
        const val ACTION_NORMAL = 0
        const val ACTION_POP = 1
        const val ACTION_POP_MOCK = 2
        const val ACTION_BACK = 3
        const val ACTION_LOAD = 4
    }
}

/** Runs queued actions one after another, in the order they were added, on the main thread's next turn (after what is already queued there). */
class ActionQueue {
    private val handler = Handler(Looper.getMainLooper())

    /** 入队，主线程下一轮执行 */
    fun a(action: Runnable) {
        handler.post(action)
    }

    fun add(action: Runnable) = a(action)
}
