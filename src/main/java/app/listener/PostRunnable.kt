package app.listener

import chat.ChatFragment

/**
 * Work posted to a screen after its list changed. Kind 8 (chat): scroll the message list to the
 * newest message.
 */
class PostRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val fragment = target as ChatFragment
                val list = fragment.mRecyclerView ?: return
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) list.scrollToPosition(count - 1)
            }
        }
    }
}
