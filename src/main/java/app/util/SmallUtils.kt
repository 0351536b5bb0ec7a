/*
 * Small stateless helpers grouped in objects: media and mime type checks, path checks, SDK and
 * navigation bar checks, the picture file location, debug logging, list copies, RecyclerView
 * scrolling, ARouter navigation, and a TextWatcher whose steps are lambdas. Most are one-line
 * wrappers around platform calls.
 */
@file:JvmName("SmallUtils")

package app.util

import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File

/** 媒体路径与类型 */
object UrlUtils {
    @JvmStatic
    fun isContent(path: String?): Boolean = path != null && path.startsWith("content://")

    @JvmStatic
    fun isContentUri(path: String?): Boolean = isContent(path)

    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image")

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("video")

    /**
     * Matches only these two exact spellings, so "image/Gif" returns false.
     */
    @JvmStatic
    fun isGif(mimeType: String?): Boolean = mimeType != null && (mimeType == "image/gif" || mimeType == "image/GIF")

    /** mime type from the file extension, "image/jpeg" when unknown */
    @JvmStatic
    fun getMimeType(path: String?): String {
        // With no dot in the path, the extension is empty and the lookup falls back to
        // "image/jpeg". For example, "a/b.PNG" becomes "png" and gives "image/png".
        val ext = path?.substringAfterLast('.', "")?.lowercase() ?: ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "image/jpeg"
    }

    /** the MediaStore uri of media [id] of [mimeType] */
    @JvmStatic
    fun buildContentUri(id: Long, mimeType: String?): String {
        // Video is checked before image, and audio is matched by its "audio" prefix. Any other
        // type uses the general Files table. For example, id 42 with "video/mp4" gives the video
        // content URI ending in "/42".
        val base = when {
            isVideo(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            mimeType != null && mimeType.startsWith("audio") -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            isImage(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        return ContentUris.withAppendedId(base, id).toString()
    }
}

/** 路径 */
object PathUtils {
    /** a content uri, a web url or an existing file */
    @JvmStatic
    fun isValidPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        // Content URIs and web URLs count as valid without any check that they can be reached.
        if (path.startsWith("content://") || path.startsWith("http://") || path.startsWith("https://")) return true
        return File(Uri.parse(path).path ?: path).exists()
    }
}

object SdkVersionUtils {
    /**
     * Q is API level 29.
     */
    @JvmStatic
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

object DeviceUtils {
    /** whether the system shows a navigation bar */
    @JvmStatic
    fun hasNavigationBar(): Boolean {
        val res = Resources.getSystem()
        // getIdentifier returns 0 when the framework has no such bool, and the check then answers
        // false.
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && res.getBoolean(id)
    }
}

/** 文件 */
object FileUtils {
    /** [name] in the app's pictures folder */
    @JvmStatic
    fun getPhotoFile(context: Context, name: String): File {
        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // pictures folder goes under the internal filesDir.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) dir.mkdirs()
        // Only names the file. Nothing is created on disk.
        return File(dir, name)
    }
}

object LogUtils {
    /**
     * Every message from LogUtils is logged under this one tag.
     */
    private const val TAG = "parent"

    @JvmStatic
    fun log(message: String?) {
        // Null becomes empty text, so Log.d always receives a non-null message.
        Log.d(TAG, message ?: "")
    }

    @JvmStatic
    fun d(message: String?) = log(message)

    @JvmStatic
    fun debug(message: String?) = log(message)
}

object TextChecks {
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = StringUtils.hasText(text)
}

/** 列表 */
object ListUtils {
    /**
     * A null or empty list gives null.
     */
    @JvmStatic
    fun <T> last(list: List<T>?): T? = list?.lastOrNull()

    /** a copy that later changes of [list] do not touch */
    @JvmStatic
    fun <T> snapshot(list: List<T>?): List<T> = list?.toList() ?: emptyList()
}

object CollectionUtils {
    /**
     * Returns a new ArrayList, so the copy and the original do not affect each other. Null gives
     * an empty mutable list.
     */
    @JvmStatic
    fun <T> copy(list: List<T>?): MutableList<T> = ArrayList(list ?: emptyList())
}

object Lists {
    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()
}

object UiExtensions {
    /** shows the last of [count] items */
    @JvmStatic
    fun refreshItemCount(recyclerView: RecyclerView?, count: Int) {
        // Does nothing for a null view or a count of zero or less. Otherwise it scrolls to the
        // last index, so 10 items scroll to position 9.
        if (recyclerView == null || count <= 0) return
        recyclerView.scrollToPosition(count - 1)
    }

    @JvmStatic
    fun showToast(text: CharSequence?) = ToastUtils2.show(text)
}

/** 路由 */
object NavigationController {
    /** the page at route [path] with [args]; a missing page fails with [nullMessage] */
    @JvmStatic
    fun navigate(path: String, args: android.os.Bundle?, nullMessage: String): Any {
        val postcard = ARouter.getInstance().build(path)
        // Extras are attached only when they are given.
        if (args != null) postcard.with(args)
        // When navigation() yields null, this throws a NullPointerException with nullMessage, so
        // the result is never null.
        return postcard.navigation() ?: throw NullPointerException(nullMessage)
    }
}

/** TextWatcher whose steps are optional lambdas */
class TextWatcherAdapter : TextWatcher {
    /**
     * Each step is null until it is assigned. An unset step does nothing when the text changes.
     */
    var onBeforeChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var onChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var onAfterChanged: ((Editable?) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        onBeforeChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        onAfterChanged?.invoke(s)
    }
}
