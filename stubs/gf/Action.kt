// Stand-in for Fragmentation's queued Action (base of the shrunk action classes gf.d, gf.q_2, gf.s_2, gf.u_2): one step of work on a FragmentManager.
package gf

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

/** Runs queued actions one after another, in the order they were added. */
class ActionQueue {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    /** 入队并执行 */
    fun a(action: Runnable) {
        queue.addLast(action)
        if (running) return
        running = true
        try {
            while (queue.isNotEmpty()) {
                queue.removeFirst().run()
            }
        } finally {
            running = false
        }
    }

    fun add(action: Runnable) = a(action)
}
