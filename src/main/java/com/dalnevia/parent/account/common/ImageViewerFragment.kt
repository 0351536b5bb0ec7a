/*
 * Shows a set of images in a swipeable pager, one ImageViewerInnerFragment page per string passed
 * in "extra_images", opening at "extra_position". The image list, start index and adapter are all
 * built lazily from the arguments, and the pager is only wired up once the enter animation has
 * finished.
 */
package com.dalnevia.parent.account.common

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.widget.HackyViewPager
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.viewpager.FragmentPagerItemAdapter
import com.dalnevia.parent.R
import app.fragmentanim.FragmentAnimator
import app.core.modules.utils.pager.PagerItems

@Route(path = "/account/common/ImageViewerFragment")
class ImageViewerFragment : SupportFragment() {

    /**
     * A missing argument bundle or key gives an empty array, so the pager ends up with no pages.
     */
    private val mImages: Array<String> by lazy {
        arguments?.getStringArray("extra_images") ?: arrayOf()
    }

    /**
     * Falls back to page 0 when no position argument is given.
     */
    private val mPosition: Int by lazy {
        arguments?.getInt("extra_position", 0) ?: 0
    }

    /**
     * Each image string becomes one page with an empty title, and the string is handed to the page
     * under "extra_image"; the pages are managed by the child fragment manager.
     */
    private val mAdapter: FragmentPagerItemAdapter by lazy {
        val b = PagerItems.builder(mContext)
        mImages.forEach {
            b.add(
                "",
                ImageViewerInnerFragment::class.java,
                "extra_image" to it
            )
        }
        FragmentPagerItemAdapter(childFragmentManager, b.build())
    }

    override fun initRootContainer() = R.layout.account_fragment_image_viewer

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator()
    }

    override fun supportSwipeBack(): Boolean {
        return true
    }

    /**
     * Setting the offscreen limit to count minus one keeps every page loaded once the pager is
     * shown.
     */
    private fun setUpViewPager() {
        (view?.findViewById<View>(R.id.mVpContent) as HackyViewPager).adapter = this.mAdapter
        (view?.findViewById<View>(R.id.mVpContent) as HackyViewPager).offscreenPageLimit = mAdapter.count - 1
        (view?.findViewById<View>(R.id.mVpContent) as HackyViewPager).currentItem = mPosition
    }

    /**
     * The pager is set up here rather than at view creation, so the first use of mAdapter and the
     * page load wait until the transition ends.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        setUpViewPager()
    }
}
