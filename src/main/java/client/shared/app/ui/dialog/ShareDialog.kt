package client.shared.app.ui.dialog

import android.content.Context

/** The share sheet with its two targets set in a chain: a WeChat friend or the WeChat timeline. */
class ShareDialog(context: Context) : app.dialog.ShareDialog(context) {

    fun onShareToFriend(block: () -> Unit): ShareDialog {
        onShareFriend = block
        return this
    }

    fun onShareToTimeline(block: () -> Unit): ShareDialog {
        onShareCircle = block
        return this
    }
}
