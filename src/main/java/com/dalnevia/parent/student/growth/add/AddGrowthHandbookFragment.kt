/*
 * Lets the user compose a growth handbook entry from text of up to 500 characters plus either up
 * to nine images or a single video, and submits it through AddGrowthHandbookPresenter. Tapping the
 * grid's add cell leads, after a permission chain, to the media picker, and the picker first sets
 * mMediaType and the adapter's selection limit. PictureResultListener feeds the picked items back
 * into mAdapter, and in video mode also into selectedVideoFileBean. The title bar button sends the
 * text and mAdapter.selectedFileBeans to the presenter. On success, addGrowthHandbookSuccess
 * deletes a compressed video copy, sets RESULT_OK and pops the fragment.
 */
package com.dalnevia.parent.student.growth.add

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager

import app.client.core.lib.utils.InputUtils
import app.client.core.lib.utils.TextWatcherHelper
import app.util.ToastUtils2
import app.util.ViewUtils
import com.dalnevia.parent.R.id as IdRes
import com.dalnevia.parent.R.layout as LayoutRes
import com.dalnevia.parent.R.menu as MenuRes
import app.client.core.student.growth.handbook.AddGrowthHandbookPresenter
import app.client.core.student.growth.handbook.GrowthHandbookView
import app.client.core.ui.dialog.MediaTypeDialog
import com.dalnevia.parent.ui.picture.PictureSelectorConfig
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage
import c.k0.a.o.h0
import c.k0.a.o.s0

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.mediapicker.GridImageAdapter
import com.dalnevia.parent.ui.widget.TitleBar

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.stu_fragment_add_growthhandbook.*
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/growth/AddGrowthHandbookFragment")
class AddGrowthHandbookFragment : SupportMvpFragment<AddGrowthHandbookPresenter>(),
    GrowthHandbookView {
    /**
     * The lazy block sets up mRvList as a three-column grid with 8dp spacing, so the first access
     * must come after mRvList exists. initView forces that access by attaching the adapter. The
     * limit starts at nine and is later changed by the choose*Internal methods.
     */
    val mAdapter: GridImageAdapter by lazy {
        mRvList.layoutManager = GridLayoutManager(mContext, 3)
        mRvList.addItemDecoration(
            SpacesItemDecoration(
                AutoSizeUtils.dp2px(mContext, 8f),
                3
            )
        )
        val adapter = GridImageAdapter(context, onAddPicClickListener)
        adapter.setSelectMax(9)
        adapter.setFragment(this@AddGrowthHandbookFragment)
        adapter
    }

    // 1 = image, 2 = video
    private var mMediaType = 1
    /**
     * Assigned an empty FileBean in initView, so onDestroyView can read it even when no video was
     * picked. It holds real data only after a video result.
     */
    private lateinit var selectedVideoFileBean: FileBean

    override fun getMenuRes(): Int {
        return MenuRes.menu_button
    }

    override fun initTitleBar() {
        super.initTitleBar()
        getTitleBar()?.run {
            findViewById<AppCompatTextView>(IdRes.mTvButton)?.run {
                text = "发表"
                ViewUtils.setClickListener(this) {
                    // A post goes through if there is text or at least one selected file. It is
                    // refused with a toast only when both are empty.
                    InputUtils.checkText(mEtContent.text) {
                        hideSoftInput()
                        if (it.isEmpty() && mAdapter.selectedFileBeans.size == 0) {
                            ToastUtils.show("请输入内容...")
                        } else {
                            mPresenter.submit(mContext, it, mAdapter.selectedFileBeans)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        mRvList.adapter = mAdapter
        // Gives the lateinit a value before any callback or onDestroyView reads isVideoCompressed
        // or path.
        selectedVideoFileBean = FileBean()
    }

    private val onAddPicClickListener = GridImageAdapter.OnAddPicClickListener {
        hideSoftInput()
        // Once images are already in the grid, the user goes straight to adding more images. With
        // an empty grid or video mode, the dialog asks again. For example, an empty grid shows the
        // dialog, and picking index 0 opens the video path.
        if (mMediaType == 1 && !mAdapter.data.isNullOrEmpty()) {
            choosePhoto()
        } else {
            MediaTypeDialog.show(
                mContext,
                arrayOf("视频", "图片")
            ) { index ->
                when (index) {
                    0 -> chooseVideo()
                    1 -> choosePhoto()
                }
            }
        }
    }

    private fun choosePhoto() {
        // The chain is given three Manifest permissions. The two middle callbacks show explanation
        // prompts for the denied ones, and the last runs choosePhotoInternal only when allGranted
        // is true, so a partial grant opens nothing.
        c.b0.a.b_2.a(this)
            .b(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写数据
                Manifest.permission.READ_PHONE_STATE,  //读取电话信息
            )
            .f { scope, deniedList ->
                scope.a(deniedList, "育伢需要您同意存储权限才能使用", "去授权", "暂不授权,继续使用")
            }
            .g { scope, deniedList ->
                scope.a(
                    deniedList,
                    "您需要去设置当中同意读取存储权限",
                    "去授权", "暂不授权,继续使用"
                )
            }
            .h { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    choosePhotoInternal()
                }
            }
    }

    private fun choosePhotoInternal() {
        mAdapter.setSelectMax(9)
        mMediaType = 1
        // Allows up to 9 picks in a picker grid 4 columns wide, matching the adapter limit set
        // above.
        showMediaPicker(c.k0.a.o.a1.a_2.w(), 9, 4)
    }


    private fun chooseVideo() {
        // Same permission chain as choosePhoto, but success leads to the single-video picker.
        c.b0.a.b_2.a(this)
            .b(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写数据
                Manifest.permission.READ_PHONE_STATE,  //读取电话信息
            )
            .f { scope, deniedList ->
                scope.a(deniedList, "育伢需要您同意存储权限才能使用", "去授权", "暂不授权,继续使用")
            }
            .g { scope, deniedList ->
                scope.a(
                    deniedList,
                    "您需要去设置当中同意读取存储权限",
                    "去授权", "暂不授权,继续使用"
                )
            }
            .h { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    chooseVideoInternal()
                }
            }
    }


    private fun chooseVideoInternal() {
        mAdapter.setSelectMax(1)
        mMediaType = 2
        // Allows a single pick, so the grid holds at most one video.
        showMediaPicker(c.k0.a.o.a1.a_2.y(), 1, 4)
    }

    /**
     * Opens the media picker, preselecting the adapter's current items.
     */
    private fun showMediaPicker(mimeType: Int, maxSelectNum: Int, spanCount: Int) {
        val selectionModel = h0.a(this).h(mimeType).d(PictureSelectorConfig.createEngine())
            .E(s0.picture_WeChat_style_yuya).A(PictureSelectorLanguage.pictureStyle())
            .z(PictureSelectorLanguage.cropStyle()).B(c.k0.a.o.n1.d_2.a())
            .s(true).r(false).m(true).C(-1).j(true).u(maxSelectNum).v(1).e(spanCount).t(30).p(true)
            .a(!c.k0.a.o.p1.l.a()).l(false)
            .y(2).q(false).n(true).o(true).g(false).i(false).h(false)
        // The adapter's current items are passed in as preselected, so the returned result is the
        // whole new selection and not only what was added.
        selectionModel.x(mAdapter.data).c(PictureResultListener(mAdapter))
    }

    /**
     * The adapter is held weakly, so a result arriving after it has been released does nothing to
     * the grid.
     */
    inner class PictureResultListener(adapter: GridImageAdapter?) : c.k0.a.o.h1.m<c.k0.a.o.d1.a_2> {
        val adapterRef: WeakReference<GridImageAdapter?> = WeakReference(adapter)
        override fun a(result: MutableList<c.k0.a.o.d1.a_2>) {
            // In video mode only the first returned item is converted and kept for the
            // compressed-file cleanup. An empty result list would fail here on result[0].
            if (mMediaType == 2) {
                selectedVideoFileBean = localMedia2FileBean(result[0])!!
            }
            adapterRef.get()?.run {
                // Replaces the whole list, which fits the preselection passed to the picker.
                setList(result)
                notifyDataSetChanged()
            }
        }

        override fun onCancel() {
            Log.i("TAG", "PictureSelector Cancel")
        }
    }

    /**
     * Returns true when there is nothing to delete, that is when the path is missing or is a
     * directory; otherwise it returns the result of File.delete.
     */
    private fun deleteFile(file: File): Boolean {
        return if (file.exists() && !file.isDirectory) {
            file.delete()
        } else {
            true
        }
    }

    override fun addGrowthHandbookSuccess() {
        ToastUtils2.show("发布成功")
        // Only a compressed video whose path contains "SiliCompressor" is deleted, so an original
        // picked from storage is left alone. onDestroyView repeats this check, and deleteFile
        // returns true once the file is gone.
        if (selectedVideoFileBean != null && selectedVideoFileBean.isVideoCompressed && selectedVideoFileBean.path.contains(
                "SiliCompressor"
            )
        ) deleteFile(File(selectedVideoFileBean.path))
        // Reports success to the caller before the fragment is popped.
        setFragmentResult(RESULT_OK, null)
        c.s.a.a_2.b("growth_handbook").b("ok")
        pop()
    }

    /**
     * 转化格式
     */
    private fun localMedia2FileBean(localMedia: c.k0.a.o.d1.a_2?): FileBean? {
        if (localMedia == null) {
            return null
        }
        val aFile = FileBean()
        aFile.title = localMedia.fileName
        aFile.path = localMedia.realPath
        aFile.size = localMedia.E()
        aFile.dateAdded = localMedia.l()
        aFile.dateModified = localMedia.l()
        aFile.dateTaken = localMedia.l()
        aFile.mimeType = localMedia.mimeType
        // The codes 1 and 2 match mMediaType's image and video values. A mime type that passes
        // neither check leaves mediaType at FileBean's default.
        if (c.k0.a.o.a1.a_2.m(localMedia.mimeType)) {
            aFile.mediaType = 1
        } else if (c.k0.a.o.a1.a_2.n(localMedia.mimeType)) {
            aFile.mediaType = 2
        }
        aFile.width = localMedia.width
        aFile.height = localMedia.height
        aFile.duration = localMedia.o()
        aFile.orderSelection = localMedia.B()
        aFile.isVideoCompressed = (localMedia.O())
        return aFile
    }

    override fun initRootContainer(): Int {
        return LayoutRes.stu_fragment_add_growthhandbook
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(IdRes.mTitleBar)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        //系统键盘软件输入监听
        val mOnTextWatcher = TextWatcherHelper()
        mOnTextWatcher.setOnTextChanged {
            // Shows the current length against the limit, for example "37/500", and "0/500" for
            // null text. The toast fires only at exactly 500 characters.
            mTvCount.text = (if (it == null) 0 else it.length).toString() + "/500"
            if (it != null && it.length == 500) {
                ToastUtils.show("最多可输入500字!")
            }
        }
        mEtContent.addTextChangedListener(mOnTextWatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleans up a compressed video the user picked but did not publish. It relies on initView
        // having set selectedVideoFileBean.
        if (selectedVideoFileBean.isVideoCompressed && selectedVideoFileBean.path.contains(
                "SiliCompressor"
            )
        ) deleteFile(File(selectedVideoFileBean.path))
    }

    override fun initPresenter(): AddGrowthHandbookPresenter {
        return AddGrowthHandbookPresenter(this)
    }

}
