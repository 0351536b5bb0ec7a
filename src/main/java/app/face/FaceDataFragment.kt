/*
 * A face-data screen with a title bar and a confirm-upload button that pushes
 * FaceDataUploadFragment. initViews must assign mTvConfirmUpload before initData uses it, because
 * reading a lateinit field before assignment throws.
 */
package app.face

import android.os.Bundle
import android.view.View
import app.ui.SwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import router.BabyIdFiller
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.util.ViewUtils

@Route(path = "/mireRix/FaceDataFragment")
class FaceDataFragment : SwipeBackFragment() {

    /**
     * This returns null when the view is not yet created or has no mTitleBar.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    lateinit var mTvConfirmUpload: BLTextView

    override fun initData() {
        ViewUtils.click(mTvConfirmUpload) {
            pushFragment(
                BabyIdFiller.navigate(
                    "/mireRix/FaceDataUploadFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
    }

    override fun getRootLayout(): Any = R.layout.face_layout_select_face

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // The !! throws if the view is missing or the layout has no mTvConfirmUpload.
        mTvConfirmUpload = view?.findViewById<BLTextView>(R.id.mTvConfirmUpload)!!
    }
}
