/*
 * Shows the face photos already on the server in mRvUpload and lets the user pick more into
 * mRvImg, limited to the slots left out of five. FaceUploadPresenter loads the server list and
 * calls showImages, which sets remainingCount and canUpload. PickerLauncher opens the picker, and
 * PickerCallback fills pickerAdapter with the result. The confirm button sends those items through
 * FaceUploadApi. A successful delete and any non-empty upload report reload the server list.
 */
package face.upload

import adapter.UploadAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.showConfirmDialog
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.UploadErrorBean
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.network.params.GridItemDecoration
import kotlinx.android.synthetic.main.face_fragment_face_data_upload.*
import kotlinx.android.synthetic.main.face_fragment_face_data_upload.view.*
import lh.g_2
import me.jessyan.autosize.utils.AutoSizeUtils
import picker.PickerAdapter
import app.function.Router
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.util.ViewUtils
import java.lang.ref.WeakReference

@Route(path = "/mireRix/FaceDataUploadFragment")
class FaceDataUploadFragment : BaseSwipeBackFragment(), FaceUploadView{
    lateinit var mRvImg: RecyclerView
    lateinit var mTvImageNum: BLTextView
    lateinit var mTvConfirmUpload: BLTextView
    lateinit var mRvUpload: RecyclerView

    /**
     * Built on first access, which must come after initViews assigns mRvImg, because the
     * initializer also gives mRvImg its three-column grid. listener is assigned at construction,
     * so it is ready here. PickerLauncher overwrites maxCount with remainingCount.
     */
    val pickerAdapter : PickerAdapter by lazy {
        mRvImg.layoutManager = GridLayoutManager(supportActivity, 3)
        mRvImg.addItemDecoration(GridItemDecoration(AutoSizeUtils.dp2px(supportActivity, 8f), 3))
        PickerAdapter(E1(), listener).apply {
            maxCount = 5
            host = this@FaceDataUploadFragment
        }
    }

    /**
     * Free slots out of five, set by showImages: 3 uploaded images give 2.
     */
    var remainingCount = 0
    private val uploadAdapter: UploadAdapter by lazy(UploadAdapterFactory)
    /**
     * False at five server images; confirm then shows the limit toast instead of uploading.
     */
    private var canUpload = true
    /**
     * DeleteCallback calls this after a 200 reply; reloading redraws both grids.
     */
    override fun onDeleteSuccess() {
        ToastUtils2.show("删除成功")
        (presenter as FaceUploadPresenter).loadFaceImages()
    }

    override fun showImages(images: List<String>) {

        mTvImageNum.text = "已上传照片" + "(" + images.size + "张)"
        // Exactly five images hide the picker grid and block uploads.
        canUpload = if(images.size == 5){
            ViewUtils.setVisible(mRvImg, false)
            false
        }else{
            mRvImg.visibility = View.VISIBLE
            true
        }



        if(images.isNotEmpty()){
            mView0.visibility = View.VISIBLE
            remainingCount = if(images.size == 5){
                0
            }else{
                5 - images.size
            }
            mRvUpload.visibility = View.VISIBLE
            mTvImageNum.visibility = View.VISIBLE

            // Picked items are cleared on each refresh, so confirm sends only media picked
            // afterwards.
            pickerAdapter.items.clear()
            pickerAdapter.notifyDataSetChanged()

            val uploaded = uploadAdapter
            // If the presenter hands back the adapter's own list, clearing it first would empty it
            // before addAll, so only a different list is copied.
            if (images !== uploaded.images) {
                uploaded.images.clear()
                uploaded.images.addAll(images)
            }
            uploaded.notifyDataSetChanged()
        }else{
            // With no photos uploaded, all five slots are free and the grid shows none.
            remainingCount = 5
            uploadAdapter.images.clear()
            uploadAdapter.notifyDataSetChanged()
            ViewUtils.setVisible(mView0, true)

            ViewUtils.setVisible(mRvUpload, true)
            ViewUtils.setVisible(mTvImageNum, true)
        }
    }

    override fun getTitleBar(): TitleBar? {
        return view?.mTitleBar
    }

    override fun initData() {
        ViewUtils.setThrottledClick(mTvConfirmUpload) {
            if(canUpload){
                val facePresenter = presenter as FaceUploadPresenter
                val context = supportActivity
                val fileBeans = ArrayList<FileBean?>()
                // Each picked entry becomes one FileBean in order; null entries stay null so
                // positions match the picker list.
                for (media in pickerAdapter.items) {
                    val bean: FileBean?
                    if (media == null) {
                        bean = null
                    } else {
                        bean = FileBean()
                        bean.title = media.z
                        bean.path = media.f
                        bean.size = media.x
                        bean.dateAdded = media.H
                        bean.dateModified = media.H
                        bean.dateTaken = media.H
                        bean.mimeType = media.a()
                        // mediaType is 1 or 2 by two checks on the mime string, and stays unset
                        // when neither passes.
                        if (eh.a_2.k(media.a())) {
                            bean.mediaType = 1
                        } else if (eh.a_2.l(media.a())) {
                            bean.mediaType = 2
                        }
                        bean.width = media.q
                        bean.height = media.r
                        bean.duration = media.h
                        bean.orderSelection = media.k
                    }
                    fileBeans.add(bean)
                }
                // The request is bound until the view's ON_DESTROY event; UploadErrorCallback
                // passes the report to showUploadErrors and failures to showMessage.
                RxSchedulers.applySchedulers(
                    (facePresenter.model as FaceUploadApi).uploadFaceImages(context, fileBeans)
                        .e(facePresenter.view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                ).c(UploadErrorCallback(facePresenter, facePresenter.view))
            }else{
                ToastUtils2.show("照片最多上传5张")
            }

        }

        // The key goes to checkFaceImage, which calls deleteItem; DeleteCallback reloads the list
        // after a 200 reply.
        uploadAdapter.onDeleteListener = {
            // The delete request takes the last path segment of the image URL as its key
            val urlKey = it.split("/")
            var url = ""
            if(urlKey.isNotEmpty()){
                // For 'a/b/c.jpg' the key is 'c.jpg'; text without a slash is kept whole.
                url = urlKey[urlKey.size - 1]
            }else{
                url = it
            }
            val facePresenter = presenter as FaceUploadPresenter
            RxSchedulers.applySchedulers(
                (facePresenter.model as FaceUploadApi).checkFaceImage(url)
                    .e(facePresenter.view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            ).c(DeleteCallback(facePresenter))
        }

        // Opens the image viewer with the tapped image as a one-element extra_images array.
        uploadAdapter.addListener = {
            startFragment(Router.navigation("/common/common/ImageViewerFragment", bundleOf("extra_images" to arrayOf(it))) as ISupportFragment)
        }
    }

    /**
     * Assigned at construction, before pickerAdapter's lazy initializer reads it; a click opens
     * the picker.
     */
    private val listener = PickerAdapter.ItemClickListener {
        PickerLauncher(this).invoke()
    }

    override fun createPresenter(): Presenter {
        return FaceUploadPresenter(this)
    }

    override fun getRootLayout(): Any {
        return R.layout.face_fragment_face_data_upload
    }

    /**
     * These reads must come before pickerAdapter is first used, since its initializer needs
     * mRvImg; `!!` throws if a view is missing.
     */
    override fun initViews(arguments: Bundle?, rootView: View) {
        mRvImg = view?.mRvImg!!
        mTvImageNum = view?.mTvImageNum!!
        mTvConfirmUpload = view?.mTvConfirmUpload!!
        mRvUpload = view?.mRvUpload!!
        (presenter as FaceUploadPresenter).loadFaceImages()



        mRvUpload.layoutManager = GridLayoutManager(supportActivity, 3)
        mRvUpload.adapter = uploadAdapter

        mRvImg.adapter = pickerAdapter

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * An empty report changes nothing, not even a reload.
     */
    override fun showUploadErrors(errors: List<UploadErrorBean>) {
        if(errors.isNotEmpty()){
            var isShow = false
            var errorMessage = ""
            errors.forEach {
                // An empty url marks a failure; urlIndex 2 adds the line '第2张照片失败原因:' plus its
                // errorMsg.
                if(it.url.isEmpty()){
                    isShow = true
                    errorMessage += "\n" + "第${it.urlIndex}张照片失败原因:${it.errorMsg}"
                }
            }

            // Any failure opens a confirm-only dialog closed by CloseDialogAction; otherwise a
            // success toast shows. Both paths reload the list.
            if(isShow){
                showConfirmDialog(
                    supportActivity,
                    content = errorMessage,
                    cancelText = "",
                    confirmText = "确认",
                    contentSize = 14f,
                    onConfirm = CloseDialogAction
                )
            }else{
                ToastUtils.show("上传成功")
            }
            (presenter as FaceUploadPresenter).loadFaceImages()
        }
    }
    /**
     * Holds pickerAdapter weakly, so a pending picker result does not keep it alive; if it is
     * gone, the result is dropped.
     */
    inner class PickerCallback(adapter: PickerAdapter) : g_2<ih.a_2> {
        val adapterRef: WeakReference<PickerAdapter>

        /**
         * Uses the result list itself as the adapter's items and redraws the grid.
         */
        override fun b(result: List<ih.a_2>) {
            if (adapterRef.get() != null) {
                adapterRef.get()!!.items = result as MutableList<ih.a_2?>
                adapterRef.get()!!.notifyDataSetChanged()
            }
        }

        override fun a() {
        }

        init {
            adapterRef = WeakReference(adapter)
        }
    }
}
