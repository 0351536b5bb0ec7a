/*
 * Centered dialog describing a paid add-on service, with cancel and pay buttons and a tappable
 * agreement phrase inside the body text. The body is a spannable built from fixed text, then the
 * link phrase carrying a click span and a colour span, then a closing sentence. Each button stores
 * its optional callback in dismissRunnable before calling dismiss, and unset callbacks are skipped
 * through safe calls.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.noober.background.view.BLTextView
import app.dialog.base.CenterDialog
import app.util.ScreenUtils
import app.view.click
import com.dalnevia.parent.R

// 增值弹窗
class PaymentDialog(context: Context) : CenterDialog(context) {
    var onAgreementClick: ((PaymentDialog) -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onPrimaryAction: (() -> Unit)? = null

    override val implLayoutId: Int
        get() = R.layout.common_layout_payment_dialog

    /**
     * Width is 80% of the screen width, truncated to Int; for example, a 1080 px screen gives 864.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.screenWidth(context).times(0.8f)).toInt()
    }

    override fun initViews() {
        // 标题内容
        findViewById<AppCompatTextView>(R.id.mTvTitle).text = "增值服务说明"

        // 按钮文本
        findViewById<BLTextView>(R.id.mTvCancel).text = "稍后再说"
        findViewById<BLTextView>(R.id.mTvConfirm).text = "去支付"

        val spannableBuilder = SpannableStringBuilder("尊敬的用户：\n    “班级圈”功能是系统增值服务，需要您支付相应的技术服务费用后才能使用。您可以阅读")
        val protocol = SpannableString("服务协议")
        // The click span covers the whole phrase and passes this dialog to onAgreementClick. That
        // callback is read at tap time, so assigning it after initViews still takes effect.
        protocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onAgreementClick?.invoke(this@PaymentDialog)
            }
        }, 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocol.setSpan(ForegroundColorSpan(Color.parseColor("#31D6D6")), 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.append(protocol)
        spannableBuilder.append("了解详细信息。")
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // colour set below hides the background shown while the link is pressed.
        findViewById<AppCompatTextView>(R.id.mTvContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<AppCompatTextView>(R.id.mTvContent).text = spannableBuilder
        findViewById<AppCompatTextView>(R.id.mTvContent).highlightColor = ContextCompat.getColor(context, R.color.transparent)

        // 点击取消
        findViewById<BLTextView>(R.id.mTvCancel).click {
            // 弹窗关闭后再回调
            dismissRunnable = Runnable { onSecondaryAction?.invoke() }
            dismiss()
        }
        findViewById<BLTextView>(R.id.mTvConfirm).click {
            dismissRunnable = Runnable { onPrimaryAction?.invoke() }
            dismiss()
        }
    }
}
