package app.listener

import android.view.View
import chat.ChatFragment
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Clicks on views inside list rows. Kind 5 (chat): handled like a row click by the chat screen,
 * which tells image and video taps apart by view id.
 */
class ChildClickListener(private val target: Any, private val kind: Int) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            5 -> (target as ChatFragment).onItemClick(adapter as w4.b_2<*, *>, view, i)
        }
    }
}
