package common.app.core.widget.dialog

import android.content.Context
import com.dalnevia.parent.ui.dialog.Dialog
import com.dalnevia.parent.ui.dialog.DialogUtils

/** 取消/确定 with [message]; [onConfirm] runs on 确定 and gets the dialog to close. */
fun showMessageDialog(context: Context, message: String, onConfirm: (Dialog) -> Unit) {
    DialogUtils.showDialog(context, message = message, configure = onConfirm)
}
