/*
 * A single callback object implements many listener and resolver interfaces, and each method casts
 * target to the type that its kind, or the interface alone, calls for before acting. It resolves
 * CallbackToFutureAdapter completers for release and shutdown work, relays LiveData values, swaps
 * expand and collapse arrows, gates photo pickers behind the agreement and storage-permission
 * checks, routes list clicks, and starts the first media page once folders load. No state is kept
 * beyond target and kind. A target that does not match the kind makes the cast fail when the
 * callback runs, not when the object is built.
 */
package app

import action.ActionSheet
import android.content.Context
import android.view.View
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.CameraX
import androidx.camera.core.ProcessingImageReader
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.course.adapter.CourseDetailsFragment
import app.dialog.BottomSheetDialog
import app.dialog.ItemSelectAction
import app.expert3.ExpertFragment
import app.imagecompress.ImageCompressor
import app.medical.NoopDismissAction
import app.medical.PhotoPickerLauncher
import app.medical.PublishTaskFragment
import app.medical.StoragePermissionRequest
import app.medical.ThunkAction
import app.timecard.CollapseAction
import app.timecard.ExpandAction
import app.timecard.TimeCardStatisticsFragment
import circle.dynamic.DynamicFragment
import com.google.common.util.concurrent.ListenableFuture
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.CourseDataBean
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import config.AppSettings
import expand.ExpandState
import expandable.OnExpandStateChangeListener
import app.view.singleClick
import face.upload.ActionInvoker
import face.upload.CompressResultMapper
import face.upload.FaceDataUploadFragment
import face.upload.NoOpAction
import face.upload.PermissionRequester
import face.upload.PickerLauncher
import app.dialog2.PermissionInterceptor
import permission.PermissionRequestListener
import permission.PermissionUtils
import router.RouteArgsNavigator
import selector.entity.LocalMediaFolder
import selector.listener.OnQueryDataResultListener
import selector.loader.LocalMediaPageLoader
import selector.task.CoverSyncTask
import selector.thread.TaskExecutor
import app.util.PathUtils
import java.io.File

/** Shared callback; [kind] selects the behaviour and what [target] holds. */
class DelegatingCallback(val target: Any, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    Observer<Any?>,
    v.u0_2.j_2.b_2,
    m.a_2<Any?, Any?>,
    OnExpandStateChangeListener,
    ActionSheet.OnActionListener,
    gl.d<Any?, Any?>,
    w4.b_2.d,
    cl.d<File>,
    OnQueryDataResultListener<LocalMediaFolder> {

    /**
     * Kind 7 marks the preview as streaming and returns null. Kind 11 returns the target list as
     * it is. Every other kind reads o as a PublishMediaItem and returns its compressed image,
     * mapped with the item and its FileBean.
     */
    override fun a(o: Any?): Any? {
        when (kind) {
            7 -> {
                // The served PreviewStreamStateObserver and its update method are package-private,
                // so the update is called through reflection.
                val update = target.javaClass.getDeclaredMethod("updatePreviewStreamState", PreviewView.StreamState::class.java)
                // Without this, invoke throws IllegalAccessException, because the method is not
                // public.
                update.isAccessible = true
                update.invoke(target, PreviewView.StreamState.STREAMING)
                return null
            }
            11 -> {
                val publishMediaItems = target as ArrayList<*>
                return publishMediaItems
            }
            else -> {
                val context = target as Context
                val item = o as PublishMediaItem
                val bean: FileBean = MediaItemAccess.requireFileBean(context, "\$context", item, "publishMediaItem")
                // First usable path: gif, compressed, cropped, then the original
                val path = if (PathUtils.isValidPath(bean.gifPath)) bean.gifPath
                else if (PathUtils.isValidPath(bean.compressPath)) bean.compressPath
                else if (PathUtils.isValidPath(bean.cropPath)) bean.cropPath
                else if (PathUtils.isValidPath(bean.path)) bean.path else ""
                // The current time in milliseconds, as a string, is the third argument, so two
                // calls in the same millisecond pass the same value.
                return ImageCompressor().compress(context, File(path), System.currentTimeMillis().toString(), null)
                    .map(CompressResultMapper(item, bean, 1))
            }
        }
    }

    /**
     * Ignores kind. The target file is handed to d before b is called on the emitter, and the
     * emitter must be an ll.c_2.a_2 or the cast fails.
     */
    override fun b(emitter: cl.c_2<File>) {
        val uploadFile = target as File
        val createEmitter = emitter as ll.c_2.a_2<File>
        createEmitter.d(uploadFile)
        createEmitter.b()
    }

    /**
     * Ignores kind. When expanded, the arrow points up and a tap on the sticky layout collapses
     * it; when collapsed, the arrow points down and a tap expands it. The click action is set
     * again on each change so that it matches the new state. A null or any other state changes
     * nothing.
     */
    override fun onExpandStateChanged(state: ExpandState?) {
        val fragment = target as TimeCardStatisticsFragment
        when (state) {
            ExpandState.EXPANDED -> {
                fragment.arrowImage.setImageResource(R.drawable.ic_up_arrow)
                fragment.stickyLayout.singleClick(CollapseAction(fragment))
            }
            ExpandState.COLLAPSED -> {
                fragment.arrowImage.setImageResource(R.drawable.ic_down_arrow)
                fragment.stickyLayout.singleClick(ExpandAction(fragment))
            }
            else -> {
            }
        }
    }

    /**
     * Kind 9 serves FaceDataUploadFragment and every other kind serves PublishTaskFragment, with
     * the same gate. Without the service agreement only a toast is shown. When u9.y_2.a reports
     * false for the storage permissions, either a rationale dialog is shown or a request for both
     * storage permissions is built. Otherwise the picker opens at once.
     */
    override fun onAction() {
        when (kind) {
            9 -> {
                val fragment = target as FaceDataUploadFragment
                val launcher = PickerLauncher(fragment)
                if (AppSettings.getInstance().isAgreeServiceAgreement) {
                    if (!u9.y_2.a(fragment.getHostContext(), PermissionUtils.storagePermissions)) {
                        if (AppSettings.getInstance().showPermissionMediaExplain) {
                            PermissionUtils.showStorageRationale(
                                fragment.getHostContext(),
                                NoOpAction,
                                PermissionRequester(fragment)
                            )
                        } else {
                            val invoker = ActionInvoker(launcher)
                            val interceptor = PermissionInterceptor()
                            val activity = fragment.requireActivity()
                            val permissionRequest = u9.y_2(activity)
                            permissionRequest.b("android.permission.WRITE_EXTERNAL_STORAGE")
                            permissionRequest.b("android.permission.READ_EXTERNAL_STORAGE")
                            // The interceptor is assigned before c is called with the listener, so
                            // it is already set when that call runs. The listener wraps the
                            // launcher, so the picker opens from there.
                            permissionRequest.c = interceptor
                            permissionRequest.c(PermissionRequestListener(invoker))
                        }
                    } else {
                        launcher()
                    }
                } else {
                    // The toast asks the user to accept the privacy policy first. Nothing else
                    // happens.
                    ToastUtils.show("使用本功能需要您首先同意星禾隐私政策！")
                }
            }
            else -> {
                // Mirrors kind 9, with the publish screen's own launcher, rationale actions and
                // ThunkAction.
                val fragment = target as PublishTaskFragment
                val launcher = PhotoPickerLauncher(fragment)
                if (AppSettings.getInstance().isAgreeServiceAgreement) {
                    if (!u9.y_2.a(fragment.getHostContext(), PermissionUtils.storagePermissions)) {
                        if (AppSettings.getInstance().showPermissionMediaExplain) {
                            PermissionUtils.showStorageRationale(
                                fragment.getHostContext(),
                                NoopDismissAction,
                                StoragePermissionRequest(fragment)
                            )
                        } else {
                            val thunk = ThunkAction(launcher)
                            val interceptor = PermissionInterceptor()
                            val activity = fragment.requireActivity()
                            val permissionRequest = u9.y_2(activity)
                            permissionRequest.b("android.permission.WRITE_EXTERNAL_STORAGE")
                            permissionRequest.b("android.permission.READ_EXTERNAL_STORAGE")
                            permissionRequest.c = interceptor
                            permissionRequest.c(PermissionRequestListener(thunk))
                        }
                    } else {
                        launcher()
                    }
                } else {
                    ToastUtils.show("使用本功能需要您首先同意星禾隐私政策！")
                }
            }
        }
    }

    /**
     * Acts on the tapped position. Kinds 13 and 14 open the same course details route from
     * different adapters. Any other kind records the choice on a bottom sheet dialog and closes
     * it.
     */
    override fun g(adapter: w4.b_2<*, *>?, view: View, position: Int) {
        when (kind) {
            13 -> {
                val fragment = target as CourseDetailsFragment
                // The item may be null. The bundle then carries a null course_details_id and the
                // screen is still opened.
                val bean = fragment.albumAdapter.g(position) as CourseDetailsAlbumBean?
                val courseId = bean?.id
                fragment.pushFragment(
                    RouteArgsNavigator.navigate(
                        "/expert/CourseDetailsFragment",
                        bundleOf("course_details_id" to courseId),
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment
                )
            }
            14 -> {
                val fragment = target as ExpertFragment
                val bean = fragment.courseAdapter.g(position) as CourseDataBean?
                val courseId = bean?.id
                fragment.start(
                    RouteArgsNavigator.navigate(
                        "/expert/CourseDetailsFragment",
                        bundleOf("course_details_id" to courseId),
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                    ) as ISupportFragment,
                    2
                )
            }
            else -> {
                val dialog = target as BottomSheetDialog
                // k is set before dismiss(), so the selection action is already in place when the
                // dialog is dismissed.
                dialog.k = ItemSelectAction(dialog, position)
                dialog.dismiss()
            }
        }
    }

    /**
     * The returned string is the tag that CallbackToFutureAdapter uses to describe the future. The
     * completer is finished later by the task that each branch schedules or stores.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val controller = target as ReleaseController
                // CompleterTask runs on the controller's executor, so the completer is finished
                // there and not on the caller's thread.
                controller.executor.execute(CompleterTask(controller, completer, 2))
                // getAndIncrement puts the value from before the increment into the tag. The first
                // release reads Release[request=0] and the next reads Release[request=1].
                return "Release[request=" + controller.releaseCounter.getAndIncrement() + "]"
            }
            2 -> {
                val cameraControl = target as Camera2CameraControl
                // The served control's executor is package-private; the task runs on the calling thread.
                CameraXExecutors.directExecutor().execute(CompleterTask(cameraControl, completer, 3))
                return "addCaptureRequestOptions"
            }
            3 -> {
                val cameraX = target as CameraX
                val repository: CameraRepository = cameraX.cameraRepository
                // deinit runs under the repository lock, so cameras cannot be added while they are
                // moved out. With no cameras it reuses the pending deinit future or an already
                // finished one. Otherwise one future is created once and shared by repeated
                // shutdowns; the cameras stay referenced while their release runs.
                val deinitFuture: ListenableFuture<*> = repository.deinit()
                // The completer is finished by ShutdownTask only after the deinit future completes
                // (the served CameraX keeps its executor private, so it runs on the completing thread).
                deinitFuture.addListener(ShutdownTask(cameraX, completer, 4), CameraXExecutors.directExecutor())
                return "CameraX shutdownInternal"
            }
            5 -> {
                val imageReader = target as ProcessingImageReader
                // The completer is stored in k while holding the monitor of imageReader.a, so code
                // that synchronizes on that object sees it in a consistent state.
                synchronized(imageReader.a) {
                    imageReader.k = completer
                    return "ProcessingImageReader-close"
                }
            }
            else -> {
                val future = target as ListenableFuture<*>
                @Suppress("UNCHECKED_CAST")
                Futures.propagate(Futures.nonCancellationPropagating(future as ListenableFuture<Any?>), completer)
                return "nonCancellationPropagating[$future]"
            }
        }
    }

    /**
     * Ignores kind and does nothing once the activity is finishing. Otherwise it binds the
     * folders, resets paging to page 1 whatever page was reported, and requests the first page of
     * the first folder.
     */
    override fun onComplete(list: List<LocalMediaFolder>, page: Int, hasMore: Boolean) {
        val activity = target as PictureSelectorActivity
        if (!activity.isFinishing) {
            activity.isFolderLoaded = true
            activity.folderAdapter.bindFolderData(list)
            activity.page = 1
            val folder = activity.folderAdapter.getFolder(0)
            // With an empty list, getFolder(0) gives null. The count tag is then 0 and bucketId
            // below falls back to -1.
            activity.titleView.setTag(R.id.view_count_tag, folder?.imageNum ?: 0)
            activity.titleView.setTag(R.id.view_index_tag, 0)
            val bucketId = folder?.bucketId ?: -1L
            activity.recyclerView.setEnabledLoadMore(true)
            // Load the first page of the first folder
            val loader = LocalMediaPageLoader.getInstance(activity)
            val currentPage = activity.page
            val callback = MediaQueryCallback(activity, 11)
            val pageSize = loader.config.pageSize
            // The configured page size is passed as both the third and the fourth argument. With a
            // page size of 60, the call is loadPageMediaData(bucketId, 1, 60, 60, callback).
            loader.loadPageMediaData(bucketId, currentPage, pageSize, pageSize, callback)
            val config = activity.config
            // Cover sync starts only when it is enabled and chooseMode is 0.
            if (config.isSyncCover && config.chooseMode == 0) {
                TaskExecutor.execute(CoverSyncTask(activity))
            }
        }
    }

    /**
     * Kind 1 forwards every value to the ValueRelay.Source. Other kinds reload the dynamic list
     * only for the value 18.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as ValueRelay.Source).onValue(value)
            else -> {
                val fragment = target as DynamicFragment
                // The comparison uses equals on a boxed value, so an Int 18 matches but a Long 18
                // does not.
                if (value == 18) {
                    fragment.loadDynamics(true)
                }
            }
        }
    }
}
