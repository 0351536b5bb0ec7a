/*
 * Adapts one object to three callback roles, and which interface the caller uses decides what api
 * and data mean; for two roles kind also picks the branch. As a Function it feeds picked media
 * items to an INetworkApi call. As a multi-child click listener it opens images from a
 * GridImageAdapter. As a FutureAdapter resolver it puts the completer into an AtomicReference. The
 * fields are untyped, so pairing the wrong objects with a role fails with a ClassCastException at
 * the first cast.
 */
package app.listener

import app.adapter.QuickAdapter
import android.view.View
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.service.arouter.INetworkApi
import com.dalnevia.parent.fragmentation.ISupportFragment
import future.FutureAdapter
import app.ui.BaseFragment
import java.util.concurrent.atomic.AtomicReference
import router.RouterHelper
import rx.Function
import app.pay.MiscUtils
import widget.GridImageAdapter
import widget.ImageGridLayout

class ApiChainListener constructor(
        @JvmField val api: Any?,
        @JvmField val data: Any?,
        @JvmField val kind: Int
) : FutureAdapter.Resolver<Any>, QuickAdapter.OnMultiChildClickListener, Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any): Any {
        when (kind) {
            3 -> {
                val network = api as INetworkApi
                // With kind 3, data must be a mutable String list, and each item's attachUrl is
                // appended in order. For example, data ["a"] with items whose urls are x and y
                // passes ["a", "x", "y"] on, and the caller's list stays changed.
                val faceList = data as ArrayList<String>
                (p as ArrayList<PublishMediaItem>).let { items ->
                    for (publishMediaItem in items) {
                        faceList.add(publishMediaItem.attachUrl)
                    }
                    return network.reportUploadErrors(faceList)
                }
            }
            else -> {
                // Any other kind treats data as the text sent with the items to uploadMedia.
                val network = api as INetworkApi
                val growthHandbook = data as String
                return network.uploadMedia(growthHandbook, p as ArrayList<PublishMediaItem>)
            }
        }
    }

    override fun onMultiChildClick(adapter: QuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                val owner = api as ImageGridLayout
                val p = data as GridImageAdapter
                // Nothing happens when the layout has no onImageClick set; the array holds the
                // adapter's current items and position is the clicked index.
                owner.onImageClick?.invoke(p.data.toTypedArray(), position)
            }
            else -> {
                val fragment = api as BaseFragment
                val p = data as GridImageAdapter
                fragment.addFragment(
                        RouterHelper.navigation(
                                "/common/common/ImageViewerFragment",
                                MiscUtils.toBundle(
                                        Pair("extra_images", p.data.toTypedArray()),
                                        Pair("extra_position", position)
                                ),
                                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment, 2
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: FutureAdapter.Completer<Any>): Any {
        // kind is ignored here. The completer is published through the reference so its holder can
        // complete it later, and the returned text labels the future.
        val reference = api as AtomicReference<FutureAdapter.Completer<Any>>
        val name = data as String
        reference.set(completer)
        return "$name-cancellation"
    }
}
