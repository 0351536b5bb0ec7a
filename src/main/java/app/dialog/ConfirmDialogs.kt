package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import app.util.ViewUtils
import app.util2.AppUtils
import com.dalnevia.parent.R

/**
 * 确认弹框: the Kotlin face of AppUtils.showConfirmDialog, with its defaults. onConfirm and onCancel, when given,
 * receive the dialog when their button is tapped (instead of it simply closing); an empty button text hides
 * that button.
 */
fun showConfirmDialog(
    context: Context,
    title: String? = null,
    content: String? = null,
    cancelText: String = context.getString(R.string.cancel),
    confirmText: String = context.getString(R.string.confirm),
    titleColor: Int = Color.BLACK,
    contentColor: Int = ViewUtils.getColor(context, R.color.colorGray333),
    titleSize: Float = 18f,
    contentSize: Float = 18f,
    contentGravity: Int = Gravity.CENTER,
    cancelColor: Int = R.color.cmn_ui_primary_color,
    confirmColor: Int = R.color.cmn_ui_primary_color,
    onConfirm: ((ConfirmDialog) -> Unit)? = null,
    onCancel: ((ConfirmDialog) -> Unit)? = null
) = AppUtils.showConfirmDialog(
    context, title, content, cancelText, confirmText, titleColor, contentColor, titleSize, contentSize,
    contentGravity, cancelColor, confirmColor, onConfirm, onCancel, null, 0
)
