/*
 * A shared callback whose overrides each cast target to the type they serve; only attachCompleter
 * branches on kind. apply builds a request stream for the token endpoint, and attachCompleter
 * hooks completers into session streaming, request-option clearing and camera shutdown. The
 * remaining methods handle preview taps, crop drag start, list clicks, a fresh picture load, a
 * red-dot observer, and a date hand-off to a wrapped listener.
 */
package app

import android.view.View
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import call.CallObservable
import app.listener.CameraRuntime
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.picture_selector.PictureExternalPreviewActivity
import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import netresponse.GsonResponseConverter
import circle.dynamic.DynamicFragment
import functions.RxFunction
import http.RequestBuilder
import app.imagecompress.ImageCompressor
import app.imagecompress.TokenUrlResponseType
import listener.MediaQueryListener
import observable.BodyObservable
import observable.ResultObservable
import app.crop.CropOverlay
import panel.PanelShowListener
import photoview.ViewTapListener
import ready.ReadyListener
import scheduler.AppSchedulers
import app.student.StudentFragment
import support.RequestOptionsControl
import app.util.ViewUtils
import app.function.l_2
import java.io.File
import java.lang.reflect.Type
import java.util.Date

// Shared callback object; kind selects which target type and behaviour apply.
class ForwardingCallback(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Void>, ViewTapListener, BaseQuickAdapter.OnItemClickListener, RxFunction, ReadyListener, MediaQueryListener, Observer<Any?>, PanelShowListener, l_2 {
    /**
     * o must be a File and target an ImageCompressor or the casts throw. The request is wrapped in
     * call, body and result observables and subscribed on the io scheduler, so the network work
     * runs there once something subscribes.
     */
    override fun apply(o: Any): Any? {
        val compressor = target as ImageCompressor
        val file = o as File
        val type: Type? = TokenUrlResponseType().type
        val request = RequestBuilder<Any>("http://api.example/api/core/qiniu/getQiNiuToken")
        request.enabled = true
        request.headers(null)
        request.params(null)
        // A null response type fails here, before the converter or any observable is built.
        if (type == null) {
            throw NullPointerException("type or clazz is null")
        }
        request.converter(GsonResponseConverter<Any>(type))
        val call = CallObservable<Any>(request)
        val body = BodyObservable<Any>(call)
        return ResultObservable<Any>(body).subscribeOn(AppSchedulers.io)
    }

    /**
     * A tap on the preview finishes the enclosing activity and then runs its exit animation.
     */
    override fun onViewTap(view: View, x: Float, y: Float) {
        val previewAdapter = target as PictureExternalPreviewActivity.PreviewPagerAdapter
        previewAdapter.`this$0`.finish()
        previewAdapter.`this$0`.exitAnimation()
    }

    /**
     * Sets the flag that CallbackDispatcher.onHide clears, marking the start of a drag.
     */
    override fun onShow() {
        val overlay: CropOverlay = target as CropOverlay
        overlay.dragging = true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val fragment = target as DynamicFragment
        // A null item still opens the detail screen, with a null business id in the bundle.
        val evaluation = fragment.adapter.getItem(i) as DailyNewDynamicBean?
        val id = evaluation?.evaluateId
        fragment.start(ARouter.getInstance().build("/mireRix/NorvaRixDetailFragment").with(bundleOf(Pair("extra_business_id", id))).navigation() as ISupportFragment, 2)
    }

    /**
     * Kind 0 keeps the completer on the session for later completion. Kind 1 leaves completion to
     * a CompleterTask on the control's executor. Any other kind completes once the shutdown future
     * settles.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        when (kind) {
            0 -> {
                val session = target as CaptureSessionImpl
                session.startStreamingCompleter = completer
                return "StartStreamingFuture[session=$session]"
            }

            1 -> {
                val control = target as RequestOptionsControl
                control.executor.execute(CompleterTask(control, completer, 1))
                return "clearCaptureRequestOptions"
            }

            else -> {
                val runtime = target as CameraRuntime
                synchronized(CameraRuntime.lock) {
                    // The listener is added under the runtime lock, so it is attached to the
                    // shutdown future current at that moment. directExecutor runs it on the thread
                    // that settles the future, or at once if the future is already done.
                    CameraRuntime.shutdownFuture.addListener(CompleterTask(runtime, completer, 2), CameraXExecutors.directExecutor())
                    return "CameraX shutdown"
                }
            }
        }
    }

    /**
     * Loads a fresh first page. hasMore follows reachEnd even when the activity is finishing,
     * unlike the paging merge in CallbackHandler, which sets it to true. An empty list clears
     * existing images; then the list is bound, the grid scrolls back to the top and the dialog
     * closes.
     */
    override fun onImagesLoaded(list: List<*>, selectedCount: Int, reachEnd: Boolean) {
        val pictureSelectorActivity = target as PictureSelectorActivity
        pictureSelectorActivity.hasMore = reachEnd
        if (pictureSelectorActivity.isFinishing) {
            return
        }
        if (list.size == 0) {
            val adapter = pictureSelectorActivity.adapter
            if (adapter.getSize() > 0) {
                adapter.images.clear()
            }
        }
        pictureSelectorActivity.adapter.bindImages(list)
        pictureSelectorActivity.recyclerView.onScrolled(0, 0)
        pictureSelectorActivity.recyclerView.smoothScrollToPosition(0)
        pictureSelectorActivity.dismissDialog()
    }

    override fun onChanged(o: Any?) {
        val studentFragment = target as StudentFragment
        // Any emitted value, null included, shows the red-dot view, but only when the fragment has
        // a view that contains it.
        val studentRedCircle: BLView? = studentFragment.view?.findViewById<BLView>(R.id.mStudentRedCircle)
        if (studentRedCircle != null) {
            ViewUtils.setVisible(studentRedCircle, true)
        }
    }

    /** Kind 5: the time picked in a time picker goes on to the wrapped listener. */
    override fun a(date: Date?, v: View?) {
        (target as l_2).a(date, v)
    }
}
