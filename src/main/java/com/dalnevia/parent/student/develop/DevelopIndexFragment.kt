/*
 * Shows the student's development index in an ImageView, or an empty-state icon and text when the
 * result is empty. The views are looked up inside the status layout's content layout, not the root
 * view. The presenter load starts only once the enter animation ends, and the presenter answers
 * through obtainDevelopIndexInfoSuccess.
 */
package com.dalnevia.parent.student.develop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import c.g.a.b_2
import app.view.setVisible
import app.view.show
import com.dalnevia.parent.R
import com.app.core.student.develop.DevelopIndexPresenter
import com.app.core.student.develop.DevelopIndexView
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.ui.base.BaseLoadingFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_develop_index.view.*

@Route(path = "/stu/DevelopIndexFragment")
class DevelopIndexFragment : BaseLoadingFragment<DevelopIndexPresenter>(), DevelopIndexView {

    private lateinit var ivDevelopIndex: ImageView

    private lateinit var mIvNullView: ImageView

    private lateinit var mTvNullText: BLTextView

    override fun getTitleBar(): TitleBar? {
        return view?.mTitleBar
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // The content layout must exist at this point, or the !! throws. All three views live
        // inside it, not directly under rootView.
        ivDevelopIndex = statusLayout.getContentLayout()!!.findViewById(R.id.mIvDevelopIndex)

        mIvNullView = statusLayout.getContentLayout()!!.findViewById(R.id.mIvNullView)

        mTvNullText = statusLayout.getContentLayout()!!.findViewById(R.id.mTvNullText)
    }

    override fun obtainDevelopIndexInfoSuccess(data: Any) {
        // The test is on the string form, not on the type. For example, an empty String shows the
        // empty state, while any object whose toString is non-empty counts as content.
        if (data.toString().isNotEmpty()) {
            ivDevelopIndex.show()
            // The string form is passed through the b_2 chain together with mContext and
            // ivDevelopIndex.
            b_2
                .v(mContext)
                .s(data.toString())
                .u0(ivDevelopIndex)

            // Both branches switch the content view and the empty-state views in opposite
            // directions, so a later result replaces whichever state an earlier one set.
            mIvNullView.setVisible(false)
            mTvNullText.setVisible(false)
        } else {
            ivDevelopIndex.setVisible(false)

            mIvNullView.show()
            mTvNullText.show()
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The request is sent only after the enter animation has ended, not during view setup.
        mPresenter.loadDevelopIndex()
    }

    override fun initPresenter(): DevelopIndexPresenter = DevelopIndexPresenter(this)

    override fun initRootContainer(): Int? = R.layout.stu_fragment_develop_index
}
