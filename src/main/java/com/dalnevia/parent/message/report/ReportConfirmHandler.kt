/*
 * Acts as the report dialog's confirm action. It dismisses the dialog and, in the dismiss
 * callback, clears the content and phone fields, shows a success toast and pops the fragment.
 */
package com.dalnevia.parent.message.report

import android.widget.EditText
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.dialog.Dialog

/**
 * Implements the (Dialog) -> Unit function type, so an instance can be passed directly as
 * confirmCall.
 */
class ReportConfirmHandler(private val fragment: ChatReportFragment) : (Dialog) -> Unit {

    companion object {
        private fun resetReportForm(target: ChatReportFragment) {
            target.view?.findViewById<EditText>(R.id.mEtContent)!!.setText("")//问题描述
            target.view?.findViewById<EditText>(R.id.mTvPhone)!!.setText("")//手机号
            ToastUtils.show("举报成功!")
            target.pop()
        }
    }

    override fun invoke(dialog: Dialog) {
        dialog.dismiss {
            resetReportForm(fragment)
        }
    }
}
