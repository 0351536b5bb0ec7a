/*
 * Acts as a thin container that embeds a routed web page. On the first lazy init it builds the web
 * fragment for the classroom URL, with its back icon and swipe-back turned on, and loads it into
 * the content frame. Refresh requests are passed on to that page.
 */
package com.dalnevia.parent.classroom.home

import android.os.Bundle

import com.dalnevia.parent.R
import core.common.base.fragment.IFragment
import app.core.modules.ui.refresh.LazyFragment
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.core.modules.utils.web.WebUrls

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.ui.base.SupportFragment

@Route(path = "/classroom/ClassroomFragment")
class ClassroomFragment : SupportFragment(), LazyFragment {

    /**
     * Created on first access, which is the lazy view init, so the route lookup does not run
     * before the tab is shown.
     */
    private val mClassroomWebFragment : IFragment by lazy {
        RouteNavigator.createFragment(
            "/web/YuYaWebFragment",
            "extra_web_url" to WebUrls.classroomUrl(),
            "extra_web_show_back_icon" to true,
            "extra_support_swipe_back" to true
        )
    }

    override fun initRootContainer() = R.layout.classroom_fragment_classroom

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadRootFragment(R.id.mFlContent, mClassroomWebFragment)
    }

    /**
     * The force flag is not passed on, and nothing happens when the embedded fragment does not
     * implement LazyFragment.
     */
    override fun refresh(force: Boolean) {
        if (mClassroomWebFragment is LazyFragment) {
            (mClassroomWebFragment as LazyFragment).refresh()
        }
    }
}
