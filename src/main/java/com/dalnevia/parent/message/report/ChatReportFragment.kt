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
        view?.findViewById<BLButton>(R.id.mTvReport).clickTrigger {
            // Blocks only when both fields are empty, so text in either one lets the report go
            // ahead.
            if (view?.findViewById<EditText>(R.id.mEtContent)!!.text.isNullOrEmpty() && view?.findViewById<EditText>(R.id.mTvPhone)!!.text.isNullOrEmpty()) {
                ToastUtils.show("请输入举报内容!")
                return@clickTrigger
            }
            // ReportConfirmHandler serves as confirmCall. It clears both fields and pops this
            // screen.
            showBasicDialog(
                context = mContext,
                msg = "确定举报吗？",
                confirmCall = ReportConfirmHandler(this)
            )
        }
    }

    override fun initRootContainer(): Int? = R.layout.msg_fragment_report
}
