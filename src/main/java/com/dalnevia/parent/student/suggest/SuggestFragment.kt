/*
 * Feedback screen opened through its route path. It gives its layout and title bar to the base
 * fragment. Tapping submit opens a confirmation dialog whose confirm handler,
 * SubmitConfirmListener, reads and clears this fragment's fields.
 */
package com.dalnevia.parent.student.suggest

import com.alibaba.android.arouter.facade.annotation.Route
import app.view.onClick
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.dialog.showDialog
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.teacher_fragment_suggest.*

/**
 * 反馈界面
 */
@Route(path = "/suggest/SuggestFragment")
class SuggestFragment : SupportFragment() {

    override fun initRootContainer(): Int? {
        return R.layout.teacher_fragment_suggest
    }

    override fun getTitleBar(): TitleBar? {
        // Returns null while the fragment's view does not exist yet.
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun initListener() {
        // Calls super first so the base class's listeners are still set up.
        super.initListener()
        mTvSubmit.onClick {
            showDialog(
                mContext,
                content = "确定提交吗？",
                onConfirm = SubmitConfirmListener(this)
            )
        }
    }
}
