/*
 * Turns an ARouter path plus optional extras into an ISupportFragment page through
 * Router.navigate. Nearly every public overload funnels into the private page helpers, so they
 * behave the same: vararg pairs become a Bundle, or null when none are given, and a null result
 * throws NullPointerException naming the path. The castMessage overloads pass the message to
 * Router and cast its result directly. navigate(path) returns whatever is registered, which may
 * not be a page.
 */
package com.dalnevia.parent.router.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.function.Router
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.fragmentation.ISupportFragment

/**
 * Fragment pages by ARouter path, with their extras given as pairs or a Bundle (see Router).
 */
object RouteNavigator {

    /**
     * Casting to a nullable type first lets a missing route reach the elvis, so it fails with the
     * path in the message rather than a bare cast error.
     */
    private fun page(path: String, args: Bundle?): ISupportFragment =
        Router.navigate(path, args) as ISupportFragment? ?: throw NullPointerException("No page at $path")

    /**
     * Passing no pairs gives a null Bundle, not an empty one, so build(path) and build(path, null)
     * reach Router the same way.
     */
    private fun page(path: String, pairs: Array<out Pair<String, Any?>>): ISupportFragment =
        page(path, if (pairs.isEmpty()) null else bundleOf(*pairs))

    @JvmStatic
    fun build(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun build(path: String, args: Bundle?): ISupportFragment = page(path, args)

    /**
     * Skips page, so the result is cast straight to ISupportFragment and a null fails in the cast;
     * castMessage is only handed on to Router.
     */
    @JvmStatic
    fun build(path: String, args: Bundle?, castMessage: String): ISupportFragment =
        Router.navigate(path, args, castMessage) as ISupportFragment

    @JvmStatic
    fun createFragment(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun createFragment(path: String, args: Bundle?): ISupportFragment = page(path, args)

    @JvmStatic
    fun createFragment(path: String, args: Bundle?, castMessage: String): ISupportFragment =
        Router.navigate(path, args, castMessage) as ISupportFragment

    @JvmStatic
    fun getFragment(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun getFragment(path: String, args: Bundle?): ISupportFragment = page(path, args)

    @JvmStatic
    fun buildFragment(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun buildFragment(path: String, args: Bundle?): ISupportFragment = page(path, args)

    @JvmStatic
    fun getFragmentWithArgs(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun buildWithArgs(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun buildFragmentWithArgs(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun buildFragmentWithExtra(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun buildWithParams(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun create(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun findFragment(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun route(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    @JvmStatic
    fun routeWithExtras(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    /** Whatever is registered at path: a page or a service. */
    @JvmStatic
    fun navigate(path: String): Any? = Router.navigate(path)

    /**
     * Returns Any, not a page; castMessage is handed to Router unchanged.
     */
    @JvmStatic
    fun navigate(path: String, castMessage: String): Any = Router.navigate(path, castMessage)

    /**
     * With pairs, navigate means a page and gets the same null check as build.
     */
    @JvmStatic
    fun navigate(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = page(path, pairs)

    /** Releases ARouter when the app terminates. */
    @JvmStatic
    fun clear() {
        ARouter.getInstance().destroy()
    }
}
