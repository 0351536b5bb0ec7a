package app.kit.lib.ui.dialog

import android.content.Context
import com.dalnevia.parent.ui.dialog.Dialog
import com.dalnevia.parent.ui.dialog.DialogUtils

/**
 * 确认弹框 with [content]: [onConfirm] gets the dialog when 确定 is tapped, [onCancel] (when given)
 * when 取消 is; an empty [cancelText] hides the cancel button.
 */
fun showConfirmDialog(
    context: Context,
    content: String,
    cancelText: String = "取消",
    confirmText: String = "确定",
    onConfirm: (Dialog) -> Unit,
    onCancel: ((Dialog) -> Unit)? = null
) {
    DialogUtils.showDialog(context, message = content, cancelText = cancelText, confirmText = confirmText,
        configure = onConfirm, onCancel = onCancel)
}
