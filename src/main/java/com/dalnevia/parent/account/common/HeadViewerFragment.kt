/*
 * Shows a user's head image at full size and, when allowed, lets the user pick a replacement.
 * Arguments supply the image URL and a change flag, both read lazily. onLazyInitView sizes and
 * loads the image, and the change button opens a single-item media picker with request code 4. A
 * picked item comes back either through MediaPickerCallback or through onFragmentResult. Both
 * paths send the new path to the caller under ARG_HEAD with RESULT_OK and then pop this fragment.
 */
package com.dalnevia.parent.account.common

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import c.k0.a.h.j.c_2
import c.k0.a.k.f.a_2
import c.k0.a.o.h0
import c.k0.a.o.h1.m
import c.k0.a.o.s0
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.R
import app.util.BundleUtils
import app.util.ViewUtils
import app.util.ImageLoader
import com.dalnevia.parent.ui.picture.PictureSelectorConfig
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage

@Route(path = "/account/head/HeadViewerFragment")
class HeadViewerFragment : SupportFragment() {

    /**
     * ARG_HEAD is the key for both the incoming image URL and the outgoing path of the new image.
     */
    companion object {
        @JvmStatic
        internal val ARG_HEAD = "extra_head"

        @JvmStatic
        internal val ARG_CAN_CHANGE_HEAD = "extra_can_change_user_head"
    }

    /**
     * Missing arguments give an empty URL and a false change flag, so the button stays hidden and
     * clicks on it are ignored.
     */
    private val mHeadUrl by lazy { arguments?.getString(ARG_HEAD) ?: "" }
    private val mCanChangeHead by lazy { arguments?.getBoolean(ARG_CAN_CHANGE_HEAD) ?: false }

    override fun onCreateFragmentAnimator(): c_2 = a_2()

    override fun supportStatusBarDarkFont(): Boolean = false

    override fun initRootContainer(): Int? = R.layout.account_fragment_head_viewer

    override fun initListener() {
        ViewUtils.setOnClickListener(view?.findViewById<BLTextView>(R.id.mTvChangeHead)) {
            // Clicks are guarded here as well, even though onLazyInitView already hides the button
            // when changing is not allowed.
            if (!mCanChangeHead) return@setOnClickListener
            choosePhotoInternal()
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // A tap anywhere on the root closes the viewer.
        ViewUtils.setOnClickListener(rootView) {
            pop()
        }
    }

    private fun choosePhotoInternal() {
        // Passes 1 as maxSelectNum and 4 as requestCode, and onFragmentResult checks for that same
        // 4.
        showMediaPicker(c.k0.a.o.a1.a_2.w(), 1, 4)
    }

    private fun localMedia2FileBean(localMedia: c.k0.a.o.d1.a_2?): FileBean? {
        if (localMedia == null) return null
        val fileBean = FileBean()
        fileBean.title = localMedia.p()
        fileBean.path = localMedia.D()
        fileBean.cropPath = localMedia.k()
        fileBean.size = localMedia.E()
        fileBean.dateAdded = localMedia.l()
        // dateAdded, dateModified and dateTaken all get the same value from the media item.
        fileBean.dateModified = localMedia.l()
        fileBean.dateTaken = localMedia.l()
        fileBean.mimeType = localMedia.u()
        // mediaType becomes 1 or 2 depending on which mime-type check passes. If neither passes,
        // it is left unset here.
        if (c.k0.a.o.a1.a_2.m(localMedia.u())) {
            fileBean.mediaType = 1
        } else if (c.k0.a.o.a1.a_2.n(localMedia.u())) {
            fileBean.mediaType = 2
        }
        fileBean.width = localMedia.getWidth()
        fileBean.height = localMedia.getHeight()
        fileBean.duration = localMedia.o()
        fileBean.orderSelection = localMedia.B()
        fileBean.isVideoCompressed = localMedia.O()
        return fileBean
    }

    private fun showMediaPicker(choseMode: Int, maxSelectNum: Int, requestCode: Int) {
        h0.a(this)
            .h(choseMode)
            .d(PictureSelectorLanguage.create())
            .E(s0.picture_WeChat_style_yuya)
            .A(PictureSelectorConfig.pictureStyle())
            .z(PictureSelectorConfig.cropStyle())
            .B(c.k0.a.o.n1.d_2.a())
            .s(true)
            .r(false)
            .m(true)
            .C(-1)
            .j(true)
            .u(maxSelectNum)
            .v(1)
            .e(requestCode)
            .p(true)
            .a(!c.k0.a.o.p1.l.a())
            .l(false)
            .y(2)
            .q(false)
            .n(true)
            .o(true)
            .g(false)
            .i(true)
            .h(false)
            .c(MediaPickerCallback())
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only request code 4 with RESULT_OK and non-null data is handled. The path is read under
        // ImageCropFragment's key and sent on under ARG_HEAD.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                setFragmentResult(Activity.RESULT_OK, BundleUtils.bundleOf(
                    ARG_HEAD to data.getString(ImageCropFragment.ARG_CROPPED_PATH)
                ))
                pop()
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        ViewUtils.showOrGone(view?.findViewById<View>(R.id.mTvChangeHead)!!, mCanChangeHead)

        // The same headSize is used for both width and height, so the image view is square.
        val headSize = c.f.a.b.a_2.b(mContext)

        // 设置头像大小
        ViewUtils.setLayoutWidthAndHeight(view?.findViewById<View>(R.id.mIvHead)!!, headSize, headSize)

        ImageLoader.displayImage(view?.findViewById<View>(R.id.mIvHead) as SketchImageView, mHeadUrl)
    }

    inner class MediaPickerCallback : m<c.k0.a.o.d1.a_2> {
        override fun onCancel() {
            Log.i("TAG", "PictureSelector Cancel")
        }

        /**
         * Only the first selected item is used, and its cropPath is returned rather than its
         * original path before the fragment closes.
         */
        override fun a(result: MutableList<c.k0.a.o.d1.a_2>) {
            // onResult Callback
            val bean = localMedia2FileBean(result[0])
            setFragmentResult(Activity.RESULT_OK, BundleUtils.bundleOf(ARG_HEAD to bean!!.cropPath))
            pop()
        }
    }
}
