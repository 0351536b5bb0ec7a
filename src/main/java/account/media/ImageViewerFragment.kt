/*
 * Pages through a list of images, with one ImageViewerFragment2 page per URL. Each URL from
 * "extra_images" becomes a PagerItem whose bundle carries it under "extra_image", and the adapter
 * is built lazily on its first use in onFragmentPreCreate.
 */
package account.media

import android.os.Bundle
import app.fragmentanim.PageAnimDefault
import app.pager.PageList
import app.pager.PagerAdapter
import app.pager.PagerItem
import app.pay.MiscUtils
import app.fragmentanim.TransitionConfig
import app.ui.SwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import kotlinx.android.synthetic.main.account_fragment_image_viewer.*

@Route(path = "/common/common/ImageViewerFragment")
class ImageViewerFragment : SwipeBackFragment() {

    private val images: Array<String> by lazy {
        arguments?.getStringArray("extra_images") ?: emptyArray()
    }

    private val startPosition: Int by lazy {
        // Starts on the first page when the position is absent.
        arguments?.getInt("extra_position", 0) ?: 0
    }

    private val pagerAdapter by lazy {
        val items = PageList(hostContext, null).apply {
            images.forEach { image ->
                add(PagerItem(
                    "", ImageViewerFragment2::class.java.name,
                    null, MiscUtils.toBundle("extra_image" to image)
                ))
            }
        }
        PagerAdapter(childFragmentManager, items)
    }

    override fun getRootLayout(): Any = R.layout.account_fragment_image_viewer

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
        mVpContent.apply {
            setAdapter(pagerAdapter)
            // Keeps every page except the visible one alive off screen, so no page is rebuilt
            // while swiping; for example, 5 images give a limit of 4.
            offscreenPageLimit = pagerAdapter.count - 1
            // Set after the adapter so that the position refers to its pages.
            currentItem = startPosition
        }
    }

    override fun createTransitionConfig(): TransitionConfig = PageAnimDefault()
}
