/*
 * Fills a PublishMediaItem from a picked FileBean, forwards image clicks to an ImageGridLayout,
 * and starts an initialization chain on CameraRuntime. Which of these runs depends on the
 * interface through which the caller uses first and second.
 */
package app.listener

import app.adapter.QuickAdapter
import android.content.Context
import android.view.View
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean
import executors.CameraExecutors
import future.FutureAdapter
import futures.ChainedFuture
import futures.FutureUtils
import java.util.concurrent.Executor
import rx.Function
import widget.ImageAdapter
import widget.ImageGridLayout

class MultiClickListener constructor(
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : FutureAdapter.Resolver<Any>, QuickAdapter.OnMultiChildClickListener, Function<Any, Any> {

    override fun apply(p: Any): Any {
        val publishMediaItem = first as PublishMediaItem
        val image = second as FileBean
        (p as String).let {
            // The uploaded URL arrives as p. mediaType 2 maps to attachType 2 and any other value,
            // such as 1, maps to attachType 1; the same item object is returned, changed.
            publishMediaItem.attachType = if (image.mediaType != 2) 1 else 2
            publishMediaItem.attachWidth = image.width
            publishMediaItem.attachHeight = image.height
            publishMediaItem.attachUrl = it
            return publishMediaItem
        }
    }

    override fun onMultiChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        val owner = first as ImageGridLayout
        val imageAdapter = second as ImageAdapter
        owner.onImageClick?.invoke(imageAdapter.data.toTypedArray(), position)
    }

    override fun attachCompleter(completer: FutureAdapter.Completer<Any>): Any {
        val runtime = first as CameraRuntime
        val context = second as Context
        // The lock keeps the read of shutdownFuture and the chaining onto it together, so
        // initialization starts only after that shutdown future finishes. The direct executor runs
        // each step on the thread that completes the step before it.
        synchronized(CameraRuntime.instanceLock) {
            val future = ChainedFuture.from(CameraRuntime.shutdownFuture)
                    .transformAsync(InitializeFunction(runtime, context), CameraExecutors.directExecutor())
            val callback = InitializeCallback(completer, runtime)
            val executor: Executor = CameraExecutors.directExecutor()
            // The completer goes to InitializeCallback, which the listener calls with the chain's
            // outcome.
            future.addListener(FutureUtils.CallbackListener(future, callback), executor)
            return "CameraX-initialize"
        }
    }
}
