/*
 * A confirmation popup with a title, content, a permission line, its explanation, remarks, and
 * cancel and confirm buttons. Callers set the public fields before the j override runs. That
 * override copies each field into its view and hides any view whose text is empty. Each button
 * stores a Runnable in k that calls its callback, then calls c(), so the callback is held in k
 * rather than invoked inline.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.GravityInt
import androidx.appcompat.widget.AppCompatTextView
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import app.util.StringUtils
import app.util.ViewUtils

class ConfirmBoldDialog(context: Context) : qa.e_2(context) {

    var title: String? = null
    var titleSize: Float = 18f
    var titleColor: Int = Color.BLACK
    var content: String? = null
    /**
     * These color defaults are read from resources once, at construction, as color ints.
     * cancelColor and confirmColor below stay resource ids and are resolved in j.
     */
    var contentColor: Int = ViewUtils.getColor(context, R.color.colorGray999)
    var contentSize: Float = 15f
    @get:GravityInt
    var contentGravity: Int = Gravity.CENTER

    var permission: String? = null

    var permissionExplain: String? = null

    var remarks: String? = null

    var permissionColor: Int = ViewUtils.getColor(context, R.color.black)
    var permissionExplainColor: Int = ViewUtils.getColor(context, R.color.colorGray999)
    var remarksColor: Int = ViewUtils.getColor(context, R.color.colorGray999)

    var cancelText: String? = null
    var confirmText: String? = null
    /**
     * This holds a resource id, not a color int; ViewUtils.resolveColor turns it into a color when
     * j runs.
     */
    @get:ColorRes
    var cancelColor: Int = R.color.colorGray999
    @get:ColorRes
    var confirmColor: Int = R.color.cmn_ui_primary_color

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null


    override fun getImplLayoutId(): Int = R.layout.common_layout_confirm_bold_dialog

    override fun getMaxWidth(): Int {
        // The width is capped at 70% of the value from va.e_2.i(context). For a value of 1080,
        // 1080 * 0.7 = 756 after truncation.
        return (va.e_2.i(context) * 0.7F).toInt()
    }

    override fun j() {
        findViewById<AppCompatTextView>(R.id.mTvTitle).text = title
        findViewById<AppCompatTextView>(R.id.mTvTitle).textSize = titleSize
        findViewById<AppCompatTextView>(R.id.mTvTitle).setTextColor(titleColor)
        // The title is hidden when it is null or empty per StringUtils.isEmpty, so an unset
        // optional section takes no space.
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvTitle), StringUtils.isEmpty(title))

        findViewById<AppCompatTextView>(R.id.mTvContent).text = content
        findViewById<AppCompatTextView>(R.id.mTvContent).textSize = contentSize
        findViewById<AppCompatTextView>(R.id.mTvContent).setTextColor(contentColor)
        findViewById<AppCompatTextView>(R.id.mTvContent).gravity = contentGravity
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvContent), StringUtils.isEmpty(content))

        findViewById<AppCompatTextView>(R.id.mTvPermission).text = permission
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvPermission), StringUtils.isEmpty(permission))

        findViewById<AppCompatTextView>(R.id.mTvPermissionExplain).text = permissionExplain
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvPermissionExplain), StringUtils.isEmpty(permissionExplain))

        findViewById<AppCompatTextView>(R.id.mTvRemarks).text = remarks
        ViewUtils.setGone(findViewById<AppCompatTextView>(R.id.mTvRemarks), StringUtils.isEmpty(remarks))

        // A button whose text is empty is hidden, so leaving cancelText null gives a single-button
        // dialog.
        findViewById<BLTextView>(R.id.mTvCancel).text = cancelText
        findViewById<BLTextView>(R.id.mTvCancel).setTextColor(ViewUtils.resolveColor(this, cancelColor))
        ViewUtils.setGone(findViewById<BLTextView>(R.id.mTvCancel), StringUtils.isEmpty(cancelText))

        findViewById<BLTextView>(R.id.mTvConfirm).text = confirmText
        findViewById<BLTextView>(R.id.mTvConfirm).setTextColor(ViewUtils.resolveColor(this, confirmColor))
        ViewUtils.setGone(findViewById<BLTextView>(R.id.mTvConfirm), StringUtils.isEmpty(confirmText))

        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvCancel)) {
            // The callback is wrapped in k rather than called here, and k is set before c() is
            // called. A later click overwrites k with the other button's Runnable.
            k = Runnable {
                onCancel?.invoke()
            }
            c()
        }
        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvConfirm)) {
            k = Runnable {
                onConfirm?.invoke()
            }
            c()
        }
    }
}
