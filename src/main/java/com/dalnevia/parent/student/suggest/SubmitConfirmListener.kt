/*
 * Runs when the user confirms the submit dialog. It checks the fragment's two fields in order,
 * content then phone, and stops with a toast at the first empty one. Otherwise it clears both
 * fields, shows a thanks toast and pops the fragment.
 */
package com.dalnevia.parent.student.suggest

import android.widget.EditText
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.ui.dialog.Dialog
import kotlinx.android.synthetic.main.teacher_fragment_suggest.*

class SubmitConfirmListener(private val fragment: SuggestFragment) : (Dialog) -> Unit {

    override fun invoke(p1: Dialog) {
        p1.onConfirm(::submitFeedback)
    }

    private fun submitFeedback() {
        // Local helper maps an empty field to null, so the isNullOrEmpty checks below treat empty
        // and missing input alike.
        fun EditText.text(): String? {
            val text = this.text
            if (text.isNullOrEmpty() || text.isEmpty()) {
                return null
            }
            return text.toString()
        }
        val content = fragment.mEtContent.text()
        if (content.isNullOrEmpty()) {
            ToastUtils.show("请输入反馈内容!")
            return
        }
        val phone = fragment.mEtPhone.text()
        if (phone.isNullOrEmpty()) {
            ToastUtils.show("请输入联系方式!")
            return
        }
        // Fields are cleared only after both checks pass.
        fragment.mEtContent.setText("")
        fragment.mEtPhone.setText("")
        ToastUtils.show("提交成功!谢谢您的反馈!")
        fragment.pop()
    }

}
