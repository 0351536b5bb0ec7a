/*
 * Opens the image viewer fragment when an ImageAdapter child is clicked, and also acts as a
 * FutureAdapter resolver that publishes its completer. owner and adapter are untyped, so each role
 * casts them. Clicks need a BaseFragment and an ImageAdapter; the resolver needs an
 * AtomicReference and a String name.
 */
package app.listener

import app.adapter.QuickAdapter
import android.view.View
import com.dalnevia.parent.fragmentation.ISupportFragment
import future.FutureAdapter
import app.ui.BaseFragment
import java.util.concurrent.atomic.AtomicReference
import router.RouterHelper
import app.pay.MiscUtils
import widget.ImageAdapter

class ImageViewerListener constructor(
        @JvmField val owner: Any?,
        @JvmField val adapter: Any?,
        @JvmField val kind: Int
) : FutureAdapter.Resolver<Any>, QuickAdapter.OnMultiChildClickListener {

    override fun onMultiChildClick(
            adapter: QuickAdapter<*, *>, view: View, position: Int
    ) {
        when (kind) {
            1 -> {
                val fragment = owner as BaseFragment
                // this.adapter is required because the click parameter named adapter shadows the
                // field; that parameter is the clicked QuickAdapter and is not read.
                val p = this.adapter as ImageAdapter
                // The viewer receives every item of the ImageAdapter as extra_images and the
                // clicked index as extra_position, so the index must match the adapter's current
                // data.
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
            else -> {
                val fragment = owner as BaseFragment
                val p = this.adapter as ImageAdapter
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
        // Stores the completer for whoever holds the reference and returns the name with a -status
        // suffix, so the name upload gives upload-status.
        val reference = owner as AtomicReference<FutureAdapter.Completer<Any>>
        val name = adapter as String
        reference.set(completer)
        return "$name-status"
    }
}
