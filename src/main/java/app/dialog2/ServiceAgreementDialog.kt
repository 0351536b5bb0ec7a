/*
 * Shows a consent dialog whose body is built from fixed Chinese sentences with two accent-colored
 * clickable phrases, 服务协议 and 隐私政策, which call onServiceClick or onPrivacyClick with the dialog
 * itself. The cancel and confirm buttons each store a Runnable in pendingAction that calls
 * onRejectAction or onAgreeAction, then call dispatchPendingAction from BaseDialog. Callers set
 * the four callback properties, and any left null make that tap do nothing. The dialog's width is
 * limited to 80% of the screen.
 */
package app.dialog2

import android.content.Context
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
import com.dalnevia.parent.R
import popup.BaseDialog
import app.util.ScreenUtils
import app.util.ViewUtils

class ServiceAgreementDialog(context: Context) : BaseDialog(context) {

    /**
     * The link callbacks receive this dialog as their argument, and the `in` projection also
     * accepts a handler typed for a supertype of the dialog.
     */
    var onPrivacyClick: Function1<in ServiceAgreementDialog, Unit>? = null
    var onServiceClick: Function1<in ServiceAgreementDialog, Unit>? = null
    var onAgreeAction: Function0<Unit>? = null
    var onRejectAction: Function0<Unit>? = null



    /**
     * Truncates to whole pixels, so a screen 1080 px wide gives a maximum width of 864.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth(context) * 0.8f).toInt()
    }

    override fun getImplLayoutId() = R.layout.common_layout_service_agreement_dialog


    override fun initView() {
        val messageSpannable = SpannableStringBuilder("请您务必审慎阅读、充分理解“服务协议和隐私政策”各条款，包括但不限于：为了向您提供家校沟通、内容分享等服务，我们需要收集您的设备信息、网络类型等个人信息。您可阅读")

        val serviceClauseSpannable = SpannableString("服务协议")
        // The span covers the whole phrase, from 0 to its length, and is exclusive at both ends,
        // so text appended next to it is neither clickable nor colored.
        serviceClauseSpannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onServiceClick?.invoke(this@ServiceAgreementDialog)
                }
            },
            0,
            serviceClauseSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This single color value is reused for both link phrases.
        val color = resources.getColor(R.color.colorAccent)
        serviceClauseSpannable.setSpan(ForegroundColorSpan(color), 0, serviceClauseSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageSpannable.append(serviceClauseSpannable)

        messageSpannable.append("与")

        val privacyClauseSpannable = SpannableString("隐私政策")
        privacyClauseSpannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPrivacyClick?.invoke(this@ServiceAgreementDialog)
                }
            },
            0,
            privacyClauseSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyClauseSpannable.setSpan(ForegroundColorSpan(color), 0, privacyClauseSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageSpannable.append(privacyClauseSpannable)
        messageSpannable.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
        // Without LinkMovementMethod, taps never reach the ClickableSpans and the two phrases
        // cannot be clicked.
        findViewById<AppCompatTextView>(R.id.mTvContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<AppCompatTextView>(R.id.mTvContent).text = messageSpannable
        // A transparent highlight hides the background that the text view would otherwise paint
        // over a tapped link.
        findViewById<AppCompatTextView>(R.id.mTvContent).highlightColor = ContextCompat.getColor(context, R.color.transparent)
        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvCancel)) {
            // pendingAction must be assigned before dispatchPendingAction runs so that the
            // dispatch picks up this button's action rather than a previous one.
            pendingAction = Runnable {
                onRejectAction?.invoke()
            }
            dispatchPendingAction()
        }
        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvConfirm)) {
            pendingAction = Runnable {
                onAgreeAction?.invoke()
            }
            dispatchPendingAction()
        }

    }



}
