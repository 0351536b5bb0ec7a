/*
 * A configurable confirm dialog whose title, content and button texts, sizes and colors are set
 * through fields or configure. The j override then binds them to views. Button clicks go to
 * onCancel or onConfirm, which receive the dialog itself; if no callback is set, the click falls
 * back to c(). confirmAction and pendingAction both read and write the inherited k. The k()
 * override forwards to onDismiss.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.GravityInt
import androidx.appcompat.widget.AppCompatTextView
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import app.util.StringUtils
import app.util.ViewUtils

class ConfirmDialog(context: Context) : qa.e_2(context) {

    var title: String? = null
    var titleSize: Float = 18f
    var titleColor: Int = Color.BLACK
    var content: String? = null
    var contentColor: Int = ViewUtils.getColor(context, R.color.colorGray333)
    var contentSize: Float = 18f
    @get:GravityInt
    var contentGravity: Int = Gravity.CENTER

    var cancelText: String? = null
    var confirmText: String? = null
    @get:ColorRes
    var cancelColor: Int = R.color.cmn_ui_primary_color
    @get:ColorRes
    var confirmColor: Int = R.color.cmn_ui_primary_color

    @JvmField
    var onCancel: ((ConfirmDialog) -> Unit)? = null
    @JvmField
    var onConfirm: ((ConfirmDialog) -> Unit)? = null

    @JvmField
    var onDismiss: ((ConfirmDialog) -> Unit)? = null

    /** The action that runs once the dialog has closed (the popup's k); a button callback sets it, then closes. */
    var confirmAction: Runnable?
        get() = k
        set(value) {
            k = value
        }

    /**
     * This uses the same backing field as confirmAction, so setting either one replaces the
     * other's value.
     */
    var pendingAction: Runnable?
        get() = k
        set(value) {
            k = value
        }

    fun close() = c()

    override fun getImplLayoutId(): Int = R.layout.common_layout_confirm_dialog

    override fun getMaxWidth(): Int {
        // The width is capped at 70% of va.e_2.i(context), truncated toward zero.
        return (va.e_2.i(context) * 0.7F).toInt()
    }

    /**
     * Forwards to onDismiss with this dialog; a null handler does nothing.
     */
    override fun k() {
        onDismiss?.invoke(this)
    }

    override fun j() {

        findViewById<AppCompatTextView>(R.id.mTvTitle).textSize = titleSize
        findViewById<AppCompatTextView>(R.id.mTvContent).textSize = contentSize
        findViewById<AppCompatTextView>(R.id.mTvTitle).setTextColor(titleColor)
        findViewById<AppCompatTextView>(R.id.mTvContent).setTextColor(contentColor)
        findViewById<AppCompatTextView>(R.id.mTvContent).gravity = contentGravity
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvTitle), StringUtils.isEmpty(title))
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvContent), StringUtils.isEmpty(content))
        findViewById<AppCompatTextView>(R.id.mTvTitle).text = title
        findViewById<AppCompatTextView>(R.id.mTvContent).text = content

        ViewUtils.setGone(findViewById<BLTextView>(R.id.mTvCancel), StringUtils.isEmpty(cancelText))
        ViewUtils.setGone(findViewById<BLTextView>(R.id.mTvConfirm), StringUtils.isEmpty(confirmText))
        // The divider is hidden only when both button texts are empty; if one button remains, the
        // divider stays visible.
        ViewUtils.setGone(findViewById<View>(R.id.mBottomDialogDivider),
                StringUtils.isEmpty(cancelText) && StringUtils.isEmpty(confirmText))
        findViewById<BLTextView>(R.id.mTvCancel).text = cancelText
        findViewById<BLTextView>(R.id.mTvConfirm).text = confirmText
        findViewById<BLTextView>(R.id.mTvCancel).setTextColor(ViewUtils.resolveColor(this, cancelColor))
        findViewById<BLTextView>(R.id.mTvConfirm).setTextColor(ViewUtils.resolveColor(this, confirmColor))

        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvCancel)) {
            // The elvis branch runs only when onCancel is null, because invoke otherwise returns
            // Unit. A handler that is set therefore replaces the default c() call and must call it
            // itself if the dialog should close.
            onCancel?.invoke(this) ?: c()
        }
        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvConfirm)) {
            onConfirm?.invoke(this) ?: c()
        }
    }

    /**
     * Sets every display field in one call and returns this for chaining. leftBtn and rightBtn
     * become cancelText and confirmText, so an empty string hides that button when j runs.
     */
    fun configure(
        title: String?,
        content: String?,
        leftBtn: String,
        rightBtn: String,
        titleColor: Int,
        contentColor: Int,
        titleSize: Float,
        contentSize: Float,
        @GravityInt
        contentGravity: Int,
        cancelColor: Int,
        confirmColor: Int,
    ) : ConfirmDialog {
        this.title = title
        this.content = content
        this.cancelText = leftBtn
        this.confirmText = rightBtn
        this.cancelColor = cancelColor
        this.confirmColor = confirmColor
        this.titleColor = titleColor
        this.contentColor = contentColor
        this.titleSize = titleSize
        this.contentSize = contentSize
        this.contentGravity = contentGravity
        return this
    }
}
