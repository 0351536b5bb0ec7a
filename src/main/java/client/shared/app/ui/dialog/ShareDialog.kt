package client.shared.app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.dalnevia.parent.R

/**
 * 分享弹窗 shown as a popup: share to a WeChat friend or to the WeChat timeline, or cancel. The
 * targets are set in a chain; a target left unset makes its tap do nothing.
 */
class ShareDialog(context: Context) : c.w.a.g.b_2(context) {

    private var toFriend: (() -> Unit)? = null
    private var toTimeline: (() -> Unit)? = null

    fun onShareToFriend(block: () -> Unit): ShareDialog {
        toFriend = block
        return this
    }

    fun onShareToTimeline(block: () -> Unit): ShareDialog {
        toTimeline = block
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.common_item_daily_share

    /** The sheet spans the bottom of the window. */
    override fun placeContent(content: View) {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    override fun j() {
        findViewById<View>(R.id.mTvCancel)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.mBlShare_friend)?.setOnClickListener { toFriend?.invoke() }
        findViewById<View>(R.id.mBlShare_Circle)?.setOnClickListener { toTimeline?.invoke() }
    }
}
