/*
 * A screen for picking photos, uploading them through the presenter, and listing the photos
 * already uploaded, with delete and full-screen view. initView binds the views and asks the
 * presenter for the uploaded list. obtainBabyFaceDataSuccess uses the size of that list to set
 * currentMaxSelectNum and isUpload, which the picker and the confirm button then read. Picked
 * media reach the pick grid through MediaPickCallback. Successful uploads and deletes both fetch
 * the list again, so the counters and visibility always follow the latest list.
 */
package com.dalnevia.parent.circle.face.upload

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.k0.a.o.h0
import c.k0.a.o.n1.d_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import com.dalnevia.parent.R.style as ResStyles
import com.dalnevia.parent.circle.adapter.FaceUploadAdapter
import com.dalnevia.parent.circle.face.mvp.FaceDataUploadPresenter
import com.dalnevia.parent.circle.face.mvp.FaceDataUploadView
import app.util.ToastUtils2
import app.view.hide
import app.view.show
import app.view.singleClick
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.mine.UploadErrorBean
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.dialog.DialogUtils
import com.dalnevia.parent.ui.mediapicker.GridImageAdapter
import com.dalnevia.parent.ui.picture.PictureSelectorConfig
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage
import com.dalnevia.parent.ui.widget.TitleBar
import java.lang.ref.WeakReference
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/circle/FaceDataUploadFragment")
class FaceDataUploadFragment :
    SupportMvpFragment<FaceDataUploadPresenter>(), FaceDataUploadView {

    private var maxSelectNum = 5
    /**
     * Remaining photo slots, computed as 5 minus the uploaded count. For example, 2 uploaded
     * leaves 3; it drops to 0 when five are uploaded.
     */
    private var currentMaxSelectNum = 0
    /**
     * Gates the confirm button and is false only while exactly five photos are uploaded.
     */
    private var isUpload = true

    private lateinit var mRvImg:RecyclerView
    private lateinit var mTvImageNum:BLTextView
    private lateinit var mTvConfirmUpload: BLTextView
    private lateinit var mRvUpload:RecyclerView

    /**
     * Hides the soft keyboard before the picker opens.
     */
    private val onAddPicClickListener = GridImageAdapter.OnAddPicClickListener {
        hideSoftInput()
        choosePhotoInternal()
    }

    /**
     * The first access also sets up mRvImg with a 3-column grid and 8dp spacing for 3 columns, so
     * mRvImg must be assigned before this runs; initView assigns it first.
     */
    private val mImgAdapter: GridImageAdapter by lazy {
        mRvImg.layoutManager = GridLayoutManager(mContext, 3)
        mRvImg.addItemDecoration(
            SpacesItemDecoration(
                AutoSizeUtils.dp2px(mContext, 8f),
                3
            )
        )
        GridImageAdapter(
            context,
            onAddPicClickListener
        ).apply {
            // Starting cap; choosePhotoInternal replaces it with currentMaxSelectNum before each
            // pick.
            setSelectMax(5)
            setFragment(this@FaceDataUploadFragment)
        }
    }

    private val mUploadSuccessAdapter: FaceUploadAdapter by lazy {
        FaceUploadAdapter()
    }


    override fun initRootContainer(): Int = LayoutIds.face_fragment_face_data_upload

    private fun choosePhotoInternal() {
        // Caps both the adapter and the picker to the free slots, so picked plus uploaded photos
        // never pass five.
        mImgAdapter.setSelectMax(currentMaxSelectNum)
        showMediaPicker(c.k0.a.o.a1.a_2.w(), currentMaxSelectNum, 4)
    }

    override fun getTitleBar(): TitleBar? =   view?.findViewById(ResIds.mTitleBar)

    private fun localMedia2FileBean(localMedia: c.k0.a.o.d1.a_2?): FileBean? = localMedia?.let {
        FileBean().also { bean ->
            bean.title = localMedia.fileName
            bean.path = localMedia.realPath
            bean.cropPath = localMedia.cutPath
            bean.size = localMedia.E()
            bean.dateAdded = localMedia.l()
            bean.dateModified =localMedia.l()
            bean.dateTaken =localMedia.l()
            bean.mimeType = localMedia.mimeType
            when {
                c.k0.a.o.a1.a_2.m(localMedia.mimeType) -> bean.mediaType = 1
                c.k0.a.o.a1.a_2.n(localMedia.mimeType) -> bean.mediaType = 2
            }
            bean.width =localMedia.width
            bean.height =localMedia.height
            bean.duration =localMedia.o()
            bean.orderSelection =localMedia.B()
            bean.isVideoCompressed =localMedia.O()
        }
    }

    /**
     * The adapter's current data goes to the builder together with a callback that holds the same
     * adapter, so the picker's result lands back in the pick grid.
     */
    private fun showMediaPicker(
        mimeType: Int,
        maxNum: Int,
        chooseModel: Int
    ) {
        h0.a(this)
            .h(mimeType)
            .d(PictureSelectorLanguage.create())
            .E(ResStyles.picture_WeChat_style_yuya)
            .A(PictureSelectorConfig.getStyle())
            .z(PictureSelectorConfig.getCropStyle())
            .B(d_2.a())
            .s(true)
            .r(true)
            .m(true)
            .C(-1)
            .j(true)
            .u(maxNum)
            .v(1)
            .e(chooseModel)
            .F(60)
            .p(true)
            .a(!c.k0.a.o.p1.l.a())
            .l(false)
            .y(2)
            .q(false)
            .n(true)
            .o(true)
            .g(true)
            .i(true)
            .h(false)
            .x(mImgAdapter.data)
            .c(MediaPickCallback(mImgAdapter))

    }

    override fun initPresenter(): FaceDataUploadPresenter = FaceDataUploadPresenter(this)


    /**
     * Fetching again after a delete recomputes the free slots and may re-enable upload.
     */
    override fun deleteFaceDataSuccess() {
        ToastUtils2.showToast( "删除成功")
        mPresenter.obtainBabyFaceData()
    }

    override fun initListener() {
        super.initListener()
        mTvConfirmUpload.singleClick {
            if (isUpload)
                // Sends the crop file beans of the photos chosen in the pick grid.
                mPresenter.uploadFaceData(mContext, mImgAdapter.selectedCropFileBeans)
            else
                ToastUtils2.showToast( "照片最多上传5张")
        }
        mUploadSuccessAdapter.setOnDeleteClickListener {
            // Strips the fixed host prefix before deleting; a URL without that prefix passes
            // through unchanged.
            mPresenter.deleteFaceData(it.removePrefix("http://pic.example/"))
        }

        mUploadSuccessAdapter.setOnImageClickListener {
            // Opens the image viewer with a one-element array holding the tapped image.
            startBrotherFragment(
                RouteNavigator.getFragment("/account/common/ImageViewerFragment", "extra_images" to arrayOf(it))
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        // The lookups are force-unwrapped, so the layout must contain these ids or initView
        // throws.
        mRvImg = view?.findViewById<RecyclerView>(ResIds.mRvImg)!!
        mTvImageNum = view?.findViewById<BLTextView>(ResIds.mTvImageNum)!!
        mTvConfirmUpload = view?.findViewById<BLTextView>(ResIds.mTvConfirmUpload)!!
        mRvUpload = view?.findViewById<RecyclerView>(ResIds.mRvUpload)!!
        // The request starts before the adapters are attached, and its result fills
        // mUploadSuccessAdapter.
        mPresenter.obtainBabyFaceData()
        mRvUpload.layoutManager = GridLayoutManager(mContext, 3)
        mRvUpload.adapter = mUploadSuccessAdapter
        mRvImg.adapter = mImgAdapter
    }

    override fun obtainBabyFaceDataSuccess(data: List<String>) {
        mTvImageNum.text = "已上传照片(${data.size}张)"
        // At exactly five, the pick grid is hidden and upload is blocked; any other count shows
        // the grid again.
        isUpload = if (data.size == 5) {
            mRvImg.hide(false)
            false
        } else {
            mRvImg.show()
            true
        }
        if (data.isNotEmpty()) {
            view?.findViewById<View>(ResIds.mView0)!!.show()
            if(data.size==5){
                currentMaxSelectNum=0
                maxSelectNum = 0
            }else{
                // For example, 3 uploaded leaves 2 slots for the next pick.
                currentMaxSelectNum= 5-data.size
            }

            mRvUpload.show()
            mTvImageNum.show()
            // Clears the picks so photos that were just uploaded don't stay in the pick grid.
            mImgAdapter.clear()
            mUploadSuccessAdapter.X(data)
        } else {
            // With nothing uploaded, all five slots are free and the uploaded section is hidden.
            currentMaxSelectNum=5
            view?.findViewById<View>(ResIds.mView0)!!.hide(true)
            mRvUpload.hide(true)
            mTvImageNum.hide(true)
        }
    }

    /**
     * An empty result does nothing, with no message and no refetch.
     */
    override fun uploadFaceDataSuccess(data: List<UploadErrorBean>) {
        if (data.isNotEmpty()) {
            // The when has only an else branch, so it just runs the block with the builder in
            // scope.
            when (val errorImage = StringBuilder()) {
                else -> {
                    // Despite its name, this becomes true when at least one entry failed.
                    var isSuccess = false
                    data.forEach {
                        // An entry with an empty url counts as failed, and its index and error
                        // message are appended.
                        if (it.url.isEmpty()) {
                            errorImage.append("\n第${it.urlIndex}张照片失败原因:${it.errorMsg}")
                            isSuccess = true
                        }
                    }

                    // Any failure shows all collected reasons in one dialog; otherwise a success
                    // toast is shown.
                    if (isSuccess) {
                        DialogUtils.showMessageDialog(
                            mContext,
                            errorMessage = errorImage.toString(),
                            messageColor = "",
                            messageTextSize = 14f,
                            confirmText = "确认",
                            confirmListener = { it.dismissDialog() }
                        )
                    } else {
                        ToastUtils.show( "上传成功")
                    }
                    // Runs whether or not some photos failed, so the uploaded list reflects what
                    // actually succeeded.
                    mPresenter.obtainBabyFaceData()
                }
            }
        }

    }

    // Holds the adapter weakly and refreshes it with the picked media.
    inner class MediaPickCallback(
        adapter: GridImageAdapter
    ) :
        c.k0.a.o.h1.m<c.k0.a.o.d1.a_2> {

        private val adapterRef: WeakReference<GridImageAdapter?> = WeakReference(adapter)

        /**
         * Replaces the whole list with the picked media and redraws the grid. If the adapter has
         * already been collected, the result is dropped.
         */
        override fun a(result: MutableList<c.k0.a.o.d1.a_2>) {
            adapterRef.get()?.run {
                setList(result)
                notifyDataSetChanged()
            }
        }

        /**
         * A cancelled pick leaves the current list as it was.
         */
        override fun onCancel() {
        }
    }
}
