/*
 * Routes many unrelated listener and resolver callbacks through one class. Each override casts
 * target to the one type it serves and forwards the event to it, so a target that does not match
 * the callback fails with a ClassCastException when the call arrives. Only onItemClick,
 * attachCompleter and the animation hook c() look at kind; every other method ignores it and
 * assumes its single target type. The paths cover media compression before publishing, comment
 * deletion, crop-overlay and chat-panel state, list clicks that open fragments by router path,
 * capture-session closing, future completers, pull-to-refresh and picture-selector progress. The
 * class keeps no state besides the two constructor values.
 */
package app

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import app.course.BoutiqueCourseFragment
import app.course.BoutiqueCourseAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.message.widget.ChatInputPanel
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.model.mine.ReplyComment
import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import app.function.ApkInstaller
import app.comment.DeleteCommentAction
import evaluation.EvaluationDetailFragment
import functions.RxFunction
import norrolio.GrowthHandbookDetailFragment
import app.imagecompress.ImageCompressor
import app.ui.BaseListFragment
import app.crop.CropOverlay
import panel.PanelHideListener
import panel.PanelShowListener
import popup.ItemListPopup
import app.refresh.PullLayout
import app.refresh.PullListener
import app.config2.ParentSession
import app.publish.image.ImageActionHandler
import app.util.StringUtils
import java.io.File
import java.util.concurrent.atomic.AtomicReference

// Shared callback object; kind selects which target type and behaviour apply.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : CaptureSequenceTracker.Listener, CallbackToFutureAdapter.Resolver<Void>, BaseQuickAdapter.OnItemLongClickListener, RxFunction, BaseQuickAdapter.OnItemClickListener, PanelShowListener, PullListener, PanelHideListener {
    /**
     * Chooses the source file for a publish item and returns the compression stream, mapped
     * through ImageActionHandler with 4. A string of the current millis is passed as the third
     * argument. o must be a PublishMediaItem whose mediaItem is non-null, otherwise the cast or !!
     * throws.
     */
    override fun apply(o: Any): Any? {
        val context = target as Context
        val publishMediaItem = o as PublishMediaItem
        val context1 = publishMediaItem.mediaItem!!
        // Use the first available path: gif, compressed, cropped, then original.
        val originalPath = if (StringUtils.isNotEmpty(context1.gifPath)) context1.gifPath else if (StringUtils.isNotEmpty(context1.compressPath)) context1.compressPath else if (StringUtils.isNotEmpty(context1.cropPath)) context1.cropPath else if (StringUtils.isNotEmpty(context1.path)) context1.path else ""
        // Example: with gifPath empty and both compressPath and cropPath set, compressPath wins.
        // When all four paths are empty, File("") is handed to the compressor.
        return ImageCompressor().compress(context, File(originalPath), System.currentTimeMillis().toString()).map(ImageActionHandler(publishMediaItem, context1, 4))
    }

    /**
     * Long-press on a comment row. A null item does nothing. The method returns true in every
     * case, so the long click is consumed even when no menu opens.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int): Boolean {
        val evaluationDetailFragment = target as EvaluationDetailFragment
        val comment = evaluationDetailFragment.commentAdapter.getItem(i) as ReplyComment?
        if (comment != null) {
            val evaluateId = evaluationDetailFragment.evaluation.evaluateId
            val commenterId = comment.commenterId
            // Only the author of a comment may delete it.
            if (commenterId == ParentSession.Holder.instance.getParentId().toInt()) {
                // Shows a one-entry option list. Picking it hands the evaluation id and the
                // comment to DeleteCommentAction.
                ApkInstaller.showOptions(evaluationDetailFragment.hostContext, arrayOf("删除评论"), DeleteCommentAction(evaluationDetailFragment, evaluateId, comment))
            }
        }
        return true
    }

    /**
     * Clears the overlay's dragging flag. ForwardingCallback.onShow sets the same flag, so the two
     * bracket a drag.
     */
    override fun onHide() {
        val overlay = target as CropOverlay
        overlay.dragging = false
    }

    /** As an animation listener: kind 11 (the crop overlay) listens for the stop, the chat panel for the start. */
    override fun c() = if (kind == 11) onHide() else onShow()

    /**
     * Marks the panel as rotating and calls its optional add-button callback with false and the
     * current keyboard state. CallbackHandler.onHide clears isRotating again and sets
     * isAddPanelOpen.
     */
    override fun onShow() {
        val chatInputPanel = target as ChatInputPanel
        chatInputPanel.isRotating = true
        chatInputPanel.onAddButtonClick?.invoke(false, chatInputPanel.isKeyboardShown)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            5 -> {
                val fragment = target as BoutiqueCourseFragment
                val courseAdapter = fragment.mAdapter
                // mAdapter must be non-null or !! throws. A null item gives a null id, and the
                // course detail screen still opens with that null in its bundle.
                val item = (courseAdapter!! as BoutiqueCourseAdapter).getItem(i) as CourseBean?
                val id = item?.id
                fragment.start(ARouter.getInstance().build("/expert/CourseDetailsFragment").with(bundleOf(Pair("course_details_id", id))).navigation() as ISupportFragment, 2)
            }

            6 -> {
                val fragment = target as GrowthHandbookDetailFragment
                val l = fragment.mGrowthHandbookDetailAdapter.data
                // The whole adapter data becomes the viewer's image array, and the tapped index i
                // becomes its start position.
                val itemsArray: Array<String> = l.toTypedArray()
                fragment.start(ARouter.getInstance().build("/common/common/ImageViewerFragment").with(bundleOf(Pair("extra_images", itemsArray), Pair("extra_position", i))).navigation() as ISupportFragment, 2)
            }

            else -> {
                // Any other kind treats target as an ItemListPopup and forwards view and position
                // to its onItemClick. Nothing happens when that callback is unset.
                val popup = target as ItemListPopup
                val d = popup.onItemClick
                d?.invoke(view, i)
            }
        }
    }

    /**
     * Runs when a capture sequence ends, aborted or not. Only state 5 leads to finishClose; any
     * other state leaves the controller untouched. The check and the close happen under the
     * controller's lock, so no other holder of that lock can change state between them.
     */
    override fun onSequenceDone(session: CameraCaptureSession, sequenceId: Int, aborted: Boolean) {
        val controller = target as CaptureSessionController
        synchronized(controller.lock) {
            if (controller.state == 5) {
                controller.finishClose()
            }
        }
    }

    /**
     * Returns the label for the future being built. Kind 1 ties the completer to the surface. Any
     * other kind stores the completer in the target's own field.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        return when (kind) {
            1 -> {
                val surface = target as DeferrableSurface
                // The completer follows the surface's termination future (the served surface keeps
                // its own completer and lock private).
                Futures.propagate(surface.terminationFuture, completer)
                "DeferrableSurface-termination($surface)"
            }

            else -> {
                // The served TextureViewImplementation and its completer field are package-private,
                // so the field is reached through reflection.
                val field = target.javaClass.getDeclaredField("mNextFrameCompleter")
                // Needed because the field is not public. getDeclaredField only searches the
                // target's own class, so a field declared in a superclass throws
                // NoSuchFieldException.
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                (field.get(target) as AtomicReference<CallbackToFutureAdapter.Completer<Void>>).set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Pull-to-refresh hands the pulled layout straight to the list fragment's onRefresh.
     */
    override fun onPull(layout: PullLayout) {
        val baseListFragment = target as BaseListFragment
        baseListFragment.onRefresh(layout)
    }

    /**
     * Not an interface override. Passes the float and the optional long to the helper's static
     * onProgress, with target cast as the helper.
     */
    fun onProgressUpdate(f: Float, l: Long?) {
        PictureSelectorActivity.ProgressHelper.onProgress(target as PictureSelectorActivity.ProgressHelper, f, l)
    }
}
