/*
 * Bottom sheet with a cancel button and two share entries, each of which forwards a tap to an
 * optional callback.
 */
package app.dialog

import android.content.Context
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import app.dialog.base.BottomDialog
import app.view.click
import com.dalnevia.parent.R

// 分享弹窗
class ShareDialog(context: Context) : BottomDialog(context) {
    var onShareFriend: (() -> Unit)? = null
    var onShareCircle: (() -> Unit)? = null

    override val implLayoutId: Int
        get() = R.layout.common_item_daily_share

    override fun initViews() {
        // 取消
        findViewById<BLTextView>(R.id.mTvCancel).click {
            dismiss()
        }

        //分享好友
        findViewById<BLLinearLayout>(R.id.mBlShare_friend).apply {
            // The callback is read at tap time, so a value assigned after initViews still applies.
            // If it is null, the tap does nothing, and neither share tap dismisses the sheet.
            click {
                val frist = onShareFriend
                frist?.invoke()
            }
        }
        //分享朋友圈
        findViewById<BLLinearLayout>(R.id.mBlShare_Circle).apply {
            click {
                val second = onShareCircle
                second?.invoke()
            }
        }
    }
}
