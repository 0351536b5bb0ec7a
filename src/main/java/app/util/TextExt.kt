/*
 * Kotlin helpers for text checks, toasts, logging, Bundles and ARouter pages. Most delegate to
 * StringUtils, ToastUtils2 and androidx bundleOf. Where a top-level function shares a name with an
 * extension, @JvmName gives the two different JVM names. Java sees all of them as static methods
 * of TextExt.
 */
@file:JvmName("TextExt")

package app.util

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.fragmentation.ISupportFragment

/** not null, not empty and not only blanks */
fun CharSequence?.hasText(): Boolean = StringUtils.hasText(this)

/**
 * Needed because the extension hasText above compiles to the same static hasText(CharSequence)
 * signature, which would clash.
 */
@JvmName("hasTextOf")
fun hasText(text: CharSequence?): Boolean = StringUtils.hasText(text)

fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * An overload of the CharSequence version for collections, picked by the receiver's type.
 */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/** has text that is not "null" */
fun String?.isStrExist(): Boolean = StringUtils.isNotEmpty(this)

/**
 * True for null, for empty text, and for the literal text "null".
 */
fun String?.isStrNull(): Boolean = StringUtils.isEmpty(this)

// ---- toasts and logs ----

fun CharSequence?.toast() = ToastUtils2.show(this)

@JvmName("toastOf")
fun toast(text: CharSequence?) = ToastUtils2.show(text)

/** the string resource [resId] as a toast */
fun toast(resId: Int) {
    // When no application context can be found, the toast is skipped without any message.
    val context = appContext ?: return
    ToastUtils2.show(context.getString(resId))
}

private val appContext: Context?
    get() = try {
        // Reflectively calls ActivityThread.currentApplication on every access. Any failure, or a
        // result that is not a Context, gives null.
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
    } catch (e: Exception) {
        null
    }

fun logDebug(message: String?) {
    // Uses the same tag as LogUtils, so both sets of messages can be filtered together.
    Log.d("parent", message ?: "")
}

fun printLog(message: String?) = logDebug(message)

fun Context.getVersionName(): String = ViewUtils.getAppVersion(this)

// ---- bundles and routes ----

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

/**
 * One of several aliases of androidx bundleOf, which throws IllegalArgumentException for a value
 * type a Bundle cannot hold.
 */
fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

fun bundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

fun extra(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

/** the page at this route path, with [args] */
fun String.fragment(args: Bundle? = null): ISupportFragment {
    val postcard = ARouter.getInstance().build(this)
    if (args != null) postcard.with(args)
    // The cast throws when navigation() returns null or anything that is not an ISupportFragment.
    return postcard.navigation() as ISupportFragment
}

/** the items as text */
fun <T> Iterable<T>.toItemList(): List<String> = map { it.toString() }

/** 包装工具 */
object BundleUtils {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
