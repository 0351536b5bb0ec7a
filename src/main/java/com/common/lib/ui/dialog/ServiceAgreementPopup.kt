/*
 * The view comes from the layout resource. j() fills its content text with the notice, puts two
 * colored clickable clauses between the sentences, and wires the cancel and confirm views. Clicks
 * on the clauses run their action directly, while cancel and confirm hand theirs to m.
 */
package com.common.lib.ui.dialog

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalnevia.parent.R

/**
 * 服务协议和隐私政策: the two clauses are links; agree and disagree close the popup and then run
 * their action. The link actions get the popup (to close it before leaving).
 */
class ServiceAgreementPopup(context: Context) : c.w.a.g.b_2(context) {

    /**
     * Each action is read when its view or clause is clicked, so setters may come after j(); unset
     * ones are skipped.
     */
    private var onAgree: (() -> Unit)? = null
    private var onDisagree: (() -> Unit)? = null
    private var onFirstLink: ((ServiceAgreementPopup) -> Unit)? = null
    private var onSecondLink: ((ServiceAgreementPopup) -> Unit)? = null

    fun setOnAgree(action: () -> Unit) = apply { onAgree = action }

    fun setOnDisagree(action: () -> Unit) = apply { onDisagree = action }

    fun setOnFirstLinkClick(action: (ServiceAgreementPopup) -> Unit) = apply { onFirstLink = action }

    fun setOnSecondLinkClick(action: (ServiceAgreementPopup) -> Unit) = apply { onSecondLink = action }

    /**
     * 80 percent of the screen width; for example, 1080 px gives 864.
     */
    override fun getMaxWidth(): Int = (resources.displayMetrics.widthPixels * 0.8f).toInt()

    override fun getImplLayoutId(): Int = R.layout.common_layout_service_agreement_dialog

    override fun j() {
        // The clause color comes from the app's accent color resource.
        val color = ContextCompat.getColor(context, R.color.colorAccent)
        val message = SpannableStringBuilder("请您务必审慎阅读、充分理解“服务协议和隐私政策”各条款，包括但不限于：为了向您提供家校沟通、内容分享等服务，我们需要收集您的设备信息、网络类型等个人信息。您可阅读")
        // Inside these lambdas, this is the popup, not the span.
        message.append(link("服务协议", color) { onFirstLink?.invoke(this) })
        message.append("与")
        message.append(link("隐私政策", color) { onSecondLink?.invoke(this) })
        message.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
        // A view missing from the layout makes findViewById give null, and that step is then
        // skipped.
        findViewById<TextView>(R.id.mTvContent)?.apply {
            // Without LinkMovementMethod, the ClickableSpans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            // 0 is transparent, so a tapped clause gets no highlight background.
            highlightColor = 0
            text = message
        }
        findViewById<View>(R.id.mTvCancel)?.setOnClickListener { m(Runnable { onDisagree?.invoke() }) }
        findViewById<View>(R.id.mTvConfirm)?.setOnClickListener { m(Runnable { onAgree?.invoke() }) }
    }

    private fun link(text: String, color: Int, onClick: () -> Unit): SpannableString {
        val span = SpannableString(text)
        // Both spans cover the whole clause; EXCLUSIVE_EXCLUSIVE keeps text appended right after
        // it from joining the link or its color.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
