/*
 * Shows the face selection layout with a confirm-upload button that moves to the face upload
 * screen through startBrotherFragmentWithPop. initView must assign the button before initListener
 * registers its click handler, or the lateinit access throws.
 */
package com.dalnevia.parent.circle.face

import android.os.Bundle
import android.view.View

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.util.ViewUtils
import com.dalnevia.parent.router.navigation.RouteNavigator

import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/circle/FaceDataFragment")
class FaceDataFragment : SupportFragment() {
    private lateinit var mTvConfirmUpload: BLTextView


    override fun initRootContainer() = LayoutIds.face_layout_select_face
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(ResIds.mTitleBar)
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // The !! makes initView throw when the fragment has no view at this point, instead of
        // leaving the lateinit field unset.
        mTvConfirmUpload = view?.findViewById<BLTextView>(ResIds.mTvConfirmUpload)!!
    }

    override fun initListener() {
        super.initListener()
        ViewUtils.onClick(mTvConfirmUpload) {
            // The route is looked up by this path string, so it has to match the path registered
            // for the upload fragment.
            startBrotherFragmentWithPop(RouteNavigator.buildFragment("/circle/FaceDataUploadFragment"))
        }
    }


}
