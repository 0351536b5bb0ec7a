/*
 * Collects a report and checks that its content is not empty. It then asks for confirmation in a
 * basic dialog whose confirm action is a ReportConfirmHandler bound to this fragment.
 */
package com.dalnevia.parent.message.report

import android.widget.EditText
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLButton
import com.dalnevia.parent.common.ext.clickTrigger
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.dialog.showBasicDialog
import com.dalnevia.parent.ui.widget.TitleBar

class ChatReportFragment : SupportFragment() {
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initListener() {
        super.initListener()
        // When the content is empty, a toast is shown and the handler returns early, so no dialog
        // opens.
        view?.findViewById<BLButton>(R.id.mTvReport).clickTrigger {
            // Blocks when the report content is empty, whatever the phone field holds.
            if (view?.findViewById<EditText>(R.id.mEtContent)!!.text.isNullOrEmpty()) {
                ToastUtils.show("请输入举报内容!")
                return@clickTrigger
            }
            // The handler gets this fragment so that, on confirm, it can clear the form and close
            // the screen.
            showBasicDialog(
                context = mContext,
                msg = "确定举报吗？",
                confirmCall = ReportConfirmHandler(this)
            )
        }
    }

    override fun initRootContainer(): Int? = R.layout.msg_fragment_report
}
