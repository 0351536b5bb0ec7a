/*
 * Lets the user write a text of up to 500 characters, attach pictures or one video, and publish it
 * as a growth handbook entry. openPictureSelector configures the picker, and PictureCallback loads
 * the picks into the grid adapter. In video mode, PictureCallback also records the clip in
 * selectedVideoFileBean. The title bar button passes the text to PublishClickHandler. The
 * presenter's success comes back through onPublished. initViews sets selectedVideoFileBean, so
 * onPublished and onDestroyView read it after that.
 */
package growth.handbook

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import app.CallbackHandler
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import app.util.TextWatcherAdapter
import app.network.params.GridItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.ToastUtils2
import kotlinx.android.synthetic.main.stu_fragment_add_growthhandbook.*
import me.jessyan.autosize.utils.AutoSizeUtils
import picker.PickerEngine
import picker.PictureAdapter
import app.util.ViewUtils
import java.io.File
import java.lang.ref.WeakReference

@Route(path = "/growth/AddGrowthHandbookFragment")
class AddGrowthHandbookFragment : BaseSwipeBackFragment(),
    GrowthView {

    companion object {
        const val MODE_DEFAULT = 0
    }

    /**
     * Built on first access, which also gives mRvList a three-column grid with 8dp spacing, so the
     * views must already exist. initViews triggers this by assigning the adapter. The adapter
     * starts with a limit of nine items.
     */
    val mediaAdapter by lazy {
        mRvList.layoutManager = GridLayoutManager(hostContext,3)
        mRvList.addItemDecoration(
            GridItemDecoration(
                AutoSizeUtils.dp2px(hostContext, 8f),
                3
            )
        )
        PictureAdapter(requireActivity(), pickerListener).apply {
            maxSelectNum = 9
            pickerOwner = this@AddGrowthHandbookFragment
        }
    }

    /**
     * 1 for pictures, 2 for video. PictureCallback builds a FileBean only when this is 2.
     */
    var mediaMode: Int = 1

    @Suppress("LeakingThis")
    private val pickerListener = CallbackHandler(this, 7)

    lateinit var selectedVideoFileBean: FileBean

    /**
     * Opens the picker for mediaType, with up to maxSelectNum items in spanCount columns. It
     * pre-selects mediaAdapter.selectedMedia, so a reopened picker shows the current choice.
     * Results go to a new PictureCallback. PictureModeHandler passes (2, 1, 4) for video and (1,
     * 9, 4) for pictures.
     */
    fun openPictureSelector(
        mediaType: Int,
        maxSelectNum: Int,
        spanCount: Int
    ) {
        val selector = tg.t_2(this)
        val model = tg.s_2(selector, mediaType)
        model.b(PickerEngine.get())
        model.a.r = R.style.picture_WeChat_style_yuya
        androidx.fragment.app.m_2.r(model)
        model.a.R = true
        model.e(false)
        model.a.X0 = true
        model.a.a1 = -1
        model.a.Z0 = true
        model.a.t = maxSelectNum
        model.g(1)
        model.a.F = spanCount
        model.f(30)
        model.a.y0 = true
        model.a.e1 = !sh.g_2.a()
        model.c(false)
        model.a.s = 2
        model.d(false)
        model.a.e0 = true
        model.a.f0 = true
        model.a.Y = false
        model.a.j0 = false
        model.a.U = false
        model.h(mediaAdapter.selectedMedia)
        model.a(PictureCallback(mediaAdapter))
    }


    /**
     * Holds the adapter weakly; if the adapter is gone, the result is dropped.
     */
    inner class PictureCallback(adapter: PictureAdapter) :
        lh.g_2<ih.a_2> {
        val adapterRef = WeakReference(adapter)

        /**
         * In video mode only the first item is used, with its fields copied into a FileBean.
         * mediaType becomes 1 or 2 depending on which MIME check matches, and otherwise keeps its
         * default. In either mode, the full result then replaces the adapter's list.
         */
        override fun b(result: List<ih.a_2>) {
            if (mediaMode == 2) {
                val mediaItem: ih.a_2? = result[0]
                val fb = if (mediaItem == null) {
                    null
                } else {
                    FileBean().apply {
                        title = mediaItem.z
                        path = mediaItem.c
                        size = mediaItem.x
                        dateAdded = mediaItem.H
                        dateModified = mediaItem.H
                        dateTaken = mediaItem.H
                        mimeType = mediaItem.a()
                        if (eh.a_2.k(mediaItem.a())) {
                            mediaType = 1
                        } else if (eh.a_2.l(mediaItem.a())) {
                            mediaType = 2
                        }
                        width = mediaItem.q
                        height = mediaItem.r
                        duration = mediaItem.h
                        orderSelection = mediaItem.k
                        isVideoCompressed = mediaItem.p
                    }
                }
                selectedVideoFileBean = fb!!
            }
            adapterRef.get()?.run {
                selectedList = result
                notifyDataSetChanged()
            }
        }

        override fun a() {
            Log.i("TAG", "PictureSelector Cancel")
        }

    }

    /**
     * Only a compressed copy whose path contains "SiliCompressor" is deleted. This also runs after
     * a publish, when onPublished has already removed the file; deleteFile then returns true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (selectedVideoFileBean.isVideoCompressed) {
            if (selectedVideoFileBean.path.contains("SiliCompressor")) {
                deleteFile(File(selectedVideoFileBean.path))
            }
        }
    }

    /**
     * Returns true when there is nothing to delete (the path is missing or is a directory),
     * otherwise the result of File.delete.
     */
    fun deleteFile(file: File): Boolean {
        return if (file.exists() && !file.isDirectory) {
            file.delete()
        } else {
            true
        }
    }

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun initToolbar() {
        super.initToolbar()
        getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvButton)?.run {
            text = "发表"
            //发送按钮
            ViewUtils.click(this){
                val editable = mEtContent.text
                PublishClickHandler(this@AddGrowthHandbookFragment)
                    .invoke(editable.toString())
            }
        }
    }

    override fun getToolbarMenuId() = R.menu.menu_button

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mEtContent.apply {

            // After each edit the counter shows, for example, "12/500", and a toast appears when
            // the length is exactly 500. A null Editable counts as 0.
            val watcher = TextWatcherAdapter().apply {
                onAfterChanged = { editable ->
                    val length = editable?.length ?: 0
                    mTvCount.text = "$length".plus("/500")
                    if (editable?.length == 500) {
                        ToastUtils.show("最多可输入500字!")
                    }
                }
            }
            addTextChangedListener(watcher)
        }
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_add_growthhandbook
    }

    /**
     * Assigning the adapter runs the lazy grid setup. An empty FileBean keeps
     * selectedVideoFileBean readable before any video is picked.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        mRvList.adapter = mediaAdapter
        selectedVideoFileBean = FileBean()
    }

    override fun createPresenter(): Presenter {
        return GrowthPresenter(this)
    }

    /**
     * Called by GrowthSubmitObserver on success. It deletes the compressed video copy, navigates
     * with -1, logs to the tracker and pops this fragment.
     */
    override fun onPublished() {
        ToastUtils2.show("发布成功")
        if (selectedVideoFileBean.isVideoCompressed) {
            if (selectedVideoFileBean.path.contains("SiliCompressor")) {
                deleteFile(File(selectedVideoFileBean.path))
            }
        }
        navigateToFragment(-1, null)

        ToastUtils2.tracker("growth_handbook").log("ok")
        pop()
    }
}
