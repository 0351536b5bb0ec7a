/*
 * Another shared callback in which each override casts target to one fixed type; apply, sendTo and
 * onItemClick branch on kind to pick that type. It prepares media for attaching, stores a cover
 * url, reports session errors to listeners, and handles the growth-handbook media flow after a
 * permission grant. It also opens course and expert screens, runs the flash step of a capture
 * sequence, merges pages of loaded pictures into the selector, and reacts to chat and panel
 * events. Nothing is stored beyond target and kind, so every state change lands on the target
 * objects.
 */
package app

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import camera.CameraLog
import chat.ChatFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.message.widget.ChatInputPanel
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import app.util.UrlUtils
import app.course.adapter.AlbumSelectionHandler
import app.course.adapter.CourseDetailsFragment
import app.function.ApkInstaller
import dispatch.EventDispatcher
import mirerix.edittask.AttachMediaMapper
import entity.MediaItem
import app.expert3.ExpertFragment
import functions.RxFunction
import growth.handbook.AddGrowthHandbookFragment
import growth.handbook.PictureModeHandler
import app.imagecompress.ImageCompressor
import listener.MediaQueryListener
import app.ui.BaseListFragment
import media.MediaSession
import media.SessionEventListener
import panel.PanelHideListener
import permission.PermissionRequest
import app.util.StringUtils
import tipdialog.PermissionTipDialog
import app.util.ToastUtils2
import java.io.File
import java.util.Collections

// Shared callback object; kind selects which target type and behaviour apply.
class CallbackHandler(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Void>, EventDispatcher.Event, RxFunction, BaseQuickAdapter.OnItemClickListener,
    PermissionRequest.Callback, Observer<Any?>, PanelHideListener,
    MediaQueryListener, BaseQuickAdapter.OnItemChildClickListener, PermissionTipDialog.Listener {
    /**
     * Kind 3 returns a compression stream, and kind 4 returns the target list whatever o is. Any
     * other kind writes o into the item's cover url and returns Unit.
     */
    override fun apply(o: Any): Any? {
        return when (kind) {
            3 -> {
                val context = target as Context
                val publishMediaItem = o as PublishMediaItem
                val context1 = publishMediaItem.mediaItem!!
                // Use the first available path: gif, compressed, cropped, then original.
                val originalPath = if (StringUtils.isNotEmpty(context1.gifPath)) context1.gifPath else if (StringUtils.isNotEmpty(context1.compressPath)) context1.compressPath else if (StringUtils.isNotEmpty(context1.cropPath)) context1.cropPath else if (StringUtils.isNotEmpty(context1.path)) context1.path else ""
                // Makes the same path choice as CallbackDispatcher.apply, but passes an extra null
                // argument and maps through AttachMediaMapper.
                ImageCompressor().compress(context, File(originalPath), System.currentTimeMillis().toString(), null).map(AttachMediaMapper(publishMediaItem, context1))
            }

            4 -> {
                val publishMediaItems = target as ArrayList<*>
                // o is ignored, so this step replaces any value it receives with the target list.
                publishMediaItems
            }

            else -> {
                // o must be a String; it becomes the item's coverUrl. Returning Unit still gives
                // the stream a non-null value.
                val publishMediaItem = target as PublishMediaItem
                val uploadedVideoUrl = o as String
                publishMediaItem.coverUrl = uploadedVideoUrl
                Unit
            }
        }
    }

    /**
     * Counterpart to CallbackDispatcher.onShow: it ends the rotation and records the add panel as
     * open.
     */
    override fun onHide() {
        val chatInputPanel = target as ChatInputPanel
        chatInputPanel.isRotating = false
        chatInputPanel.isAddPanelOpen = true
    }

    /**
     * Child-view clicks reuse the fragment's item-click handler, so both kinds of click take one
     * path. The adapter must also be a w4.b_2 or the cast throws.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val baseListFragment = target as BaseListFragment
        baseListFragment.onItemClick(adapter as w4.b_2<*, *>, view, i)
    }

    /**
     * Both branches deliver an error to the given SessionEventListener. Kind 1 accepts any
     * Exception as target; other kinds need a MediaSession.SessionException.
     */
    override fun sendTo(o: Any?) {
        when (kind) {
            1 -> {
                val throwable = target as Exception
                val emitter = o as SessionEventListener
                emitter.onSessionError(throwable)
            }

            else -> {
                val event = target as MediaSession.SessionException
                val emitter = o as SessionEventListener
                emitter.onSessionError(event)
            }
        }
    }

    /**
     * Runs after permission is granted and first hides the soft keyboard. In media mode 1 with a
     * non-empty selection, it reopens the picture selector. Otherwise, including a null or empty
     * selection, it offers a two-option choice handled by PictureModeHandler.
     */
    override fun onGranted() {
        val addGrowthHandbookFragment = target as AddGrowthHandbookFragment
        addGrowthHandbookFragment.hideSoftInput()
        if (addGrowthHandbookFragment.mediaMode == 1) {
            val mediaData = addGrowthHandbookFragment.mediaAdapter.selectedItems()
            if (mediaData != null && !mediaData.isEmpty()) {
                // Sets the adapter's cap to 9, which matches the 9 passed to openPictureSelector
                // below.
                addGrowthHandbookFragment.mediaAdapter.maxSelectCount = 9
                addGrowthHandbookFragment.mediaMode = 1
                addGrowthHandbookFragment.openPictureSelector(1, 9, 4)
                return
            }
        }
        ApkInstaller.showOptions(addGrowthHandbookFragment.hostContext, arrayOf("视频", "图片"), PictureModeHandler(addGrowthHandbookFragment))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            5 -> {
                val courseDetailsFragment = target as CourseDetailsFragment
                // Kind 5 hands the course's video list and the tapped index to
                // AlbumSelectionHandler through ToastUtils2.runWith.
                ToastUtils2.runWith(courseDetailsFragment.videoList, AlbumSelectionHandler(courseDetailsFragment, i))
            }

            else -> {
                val expertFragment = target as ExpertFragment
                // Any other kind opens expert detail with the whole bean in the bundle. A null
                // item opens nothing, unlike the course list in CallbackDispatcher.
                val item = expertFragment.proficientAdapter.getItem(i) as ExpertDataBean?
                if (item != null) {
                    expertFragment.start(ARouter.getInstance().build("/expert/ExpertDetailFragment").with(bundleOf(Pair("extra_expert_detail", item))).navigation() as ISupportFragment, 2)
                }
            }
        }
    }

    /**
     * Starts the flash step of a capture sequence and returns its label. In the precapture branch,
     * AePrecaptureCallback later settles the completer, or the completer fails at once with
     * OperationCanceledException when metering control is inactive. In the torch branch, the torch
     * control settles it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        val camera2CameraControlImp = target as Camera2Control
        return run {
            // While recording (template 3) or when the quirk asks for it, the torch stands in for the flash.
            if (!camera2CameraControlImp.flashQuirk.useTorch && camera2CameraControlImp.template != 3) {
                CameraLog.debug("Camera2CameraControlImp", "startFlashSequence: use triggerAePrecapture", null)
                val captureSessionStateAdapter = camera2CameraControlImp.meteringControl
                if (!captureSessionStateAdapter.isActive) {
                    if (completer != null) {
                        completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                    }
                } else {
                    // The trigger request uses metering control's template and the repeating
                    // surface, so it goes to the same outputs as the running stream.
                    val builder = CaptureConfig.Builder()
                    builder.setTemplateType(captureSessionStateAdapter.template)
                    builder.setUseRepeatingSurface(true)
                    val options = MutableOptionsBundle.create()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    val priority = Config.OptionPriority.OPTIONAL
                    // The option key joins the camera2 capture-request prefix with the key's name
                    // and holds the value 1 at OPTIONAL priority.
                    options.insertOption(Config.Option.create<Any>("camera2.captureRequest.option." + key.name, Any::class.java, key), priority, 1)
                    builder.addImplementationOptions(Camera2ImplConfig(OptionsBundle.from(options)))
                    builder.addCameraCaptureCallback(AePrecaptureCallback(captureSessionStateAdapter, completer))
                    captureSessionStateAdapter.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                camera2CameraControlImp.aePrecaptureTriggered = true
            } else {
                CameraLog.debug("Camera2CameraControlImp", "startFlashSequence: Use torch", null)
                // If the torch is already on, the completer finishes at once. Otherwise the torch
                // is enabled with this completer, and torchEnabledByFlash is set only when this
                // call switched it on.
                if (camera2CameraControlImp.torchOn) {
                    completer.set(null)
                } else {
                    camera2CameraControlImp.torchControl.enableTorch(completer, true)
                    camera2CameraControlImp.torchEnabledByFlash = true
                }
            }
            "startFlashSequence"
        }
    }

    /**
     * Merges one page of loaded images. It returns early if the activity is finishing, closes the
     * loading dialog, and skips everything else when there is no adapter. An empty page with
     * reachEnd true asks for the next page instead of binding anything.
     */
    override fun onImagesLoaded(list: List<*>, folderSize: Int, reachEnd: Boolean) {
        val pictureSelectorActivity = target as PictureSelectorActivity
        if (pictureSelectorActivity.isFinishing) {
            return
        }
        pictureSelectorActivity.dismissDialog()
        if (pictureSelectorActivity.adapter != null) {
            pictureSelectorActivity.hasMore = true
            if (reachEnd && list.size == 0) {
                pictureSelectorActivity.loadMore()
                return
            } else {
                // loadedOffset grows by the current adapter size before the checks. Example: the
                // adapter holds 20, the page has 40 and the offset was 0. The offset becomes 20,
                // and since 20 < 40 and 20 != 40, the first items are compared. A match rebinds
                // all 40; otherwise the 40 are appended to the adapter data. A page shorter than
                // the adapter is neither bound nor appended.
                val indexOfAdapter = pictureSelectorActivity.adapter.getSize()
                val size = list.size
                pictureSelectorActivity.loadedOffset += indexOfAdapter
                val loadedCount = pictureSelectorActivity.loadedOffset
                if (size >= indexOfAdapter) {
                    // Rebinds the whole page when the adapter is empty, when the page is exactly
                    // as long as the adapter, or when the offset equals the page size.
                    if (indexOfAdapter <= 0 || indexOfAdapter >= size || loadedCount == size) {
                        pictureSelectorActivity.adapter.bindImages(list)
                    } else {
                        val firstNewItem = list[0] as ih.a_2?
                        val adapter = pictureSelectorActivity.adapter
                        val display = if (adapter.getSize() > 0) adapter.images[0] else null
                        val firstOldItem = display
                        // The page repeats the shown items when the first paths (or their file names) match.
                        val isSame = if (firstOldItem != null && firstNewItem != null) firstOldItem.path == firstNewItem.path || (UrlUtils.isContent(firstNewItem.path) && UrlUtils.isContent(firstOldItem.path) && !TextUtils.isEmpty(firstNewItem.path) && !TextUtils.isEmpty(firstOldItem.path) && firstNewItem.path.substring(firstNewItem.path.lastIndexOf("/") + 1) == firstOldItem.path.substring(firstOldItem.path.lastIndexOf("/") + 1)) else false
                        // Content paths that differ in prefix but share the last segment count as
                        // a match, so the page rebinds instead of appending.
                        if (isSame) {
                            pictureSelectorActivity.adapter.bindImages(list)
                        } else {
                            pictureSelectorActivity.adapter.getData().addAll(list as Collection<ih.a_2>)
                        }
                    }
                }
                // Decided from the adapter after the merge. For example, an empty page with
                // reachEnd false binds nothing and shows the empty view.
                if (pictureSelectorActivity.adapter.isDataEmpty()) {
                    pictureSelectorActivity.showEmptyView(pictureSelectorActivity.getString(R.string.picture_empty), R.drawable.picture_icon_no_data)
                } else {
                    pictureSelectorActivity.hideEmptyView()
                }
            }
        }
    }

    override fun onChanged(o: Any?) {
        val chatFragment = target as ChatFragment
        // Only the value 5 loads the next chat page; other values, null included, are ignored.
        if (o == 5) {
            chatFragment.loadNextPage()
        }
    }
}
