package com.dalnevia.parent.fragmentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter

/** 按标签查找页面 */
object FragmentFinder {
    /**
     * [tagOrPath] is a fragment tag, or the route path of an IFragmentTagProvider that gives the
     * tag (pages are tagged with their class name).
     */
    @JvmStatic
    fun findFragment(fm: FragmentManager, tagOrPath: String): Fragment? {
        var tag = tagOrPath
        if (tagOrPath.startsWith("/")) {
            val provider = try {
                ARouter.getInstance().build(tagOrPath).navigation()
            } catch (e: Exception) {
                null
            }
            // an IFragmentTagProvider: getFragmentTag() gives the tag
            val providedTag = try {
                provider?.javaClass?.getMethod("getFragmentTag")?.invoke(provider) as? String
            } catch (e: Exception) {
                null
            }
            if (providedTag != null) tag = providedTag
        }
        return fm.findFragmentByTag(tag)
    }

    @JvmStatic
    fun findFragmentByTag(fm: FragmentManager, tagOrPath: String): Fragment? = findFragment(fm, tagOrPath)
}
