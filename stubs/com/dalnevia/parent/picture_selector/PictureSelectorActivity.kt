// Stand-in for PictureSelector's PictureSelectorActivity (named under the app's package): instead of its own gallery
// it opens the system's picker (ACTION_GET_CONTENT, or ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE when the camera
// is asked for), copies each picked item into the app cache, and hands LocalMedia-like items (ih.a_2) to the
// listener given to forResult. The gallery members the app's shared callbacks touch are kept.
package com.dalnevia.parent.picture_selector

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File

open class PictureSelectorActivity : Activity() {

    // Gallery state read and written by the app's shared callbacks.
    lateinit var adapter: ImageGridAdapter
    lateinit var folderAdapter: FolderAdapter
    lateinit var recyclerView: LoadMoreRecyclerView
    lateinit var titleView: TextView
    var emptyView: TextView? = null
    var hasMore = false
    var loadedOffset = 0
    var page = 0
    var isFolderLoaded = false

    /** Set when the user was sent to the app settings for a permission. */
    @JvmField var enteredAppSettings = false
    var config: tg.s_2.Config = tg.s_2.Config()

    private var camera = false
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = pendingConfig ?: config
        camera = intent.getBooleanExtra(EXTRA_CAMERA, false)
        adapter = ImageGridAdapter()
        folderAdapter = FolderAdapter()
        recyclerView = LoadMoreRecyclerView(this)
        titleView = TextView(this)
        if (savedInstanceState == null) openPicker()
    }

    private fun mimeOf(mode: Int): String = when (mode) {
        1 -> "image/*"
        2 -> "video/*"
        3 -> "audio/*"
        else -> "*/*"
    }

    private fun openPicker() {
        val intent: Intent
        if (camera) {
            val video = config.chooseMode == 2
            val dir = File(cacheDir, "picture_selector").apply { mkdirs() }
            val file = File(dir, "CAMERA_" + System.currentTimeMillis() + if (video) ".mp4" else ".jpg")
            cameraFile = file
            intent = Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            if (video && config.videoMaxSecond > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.videoMaxSecond)
        } else {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = mimeOf(config.chooseMode)
            if (config.chooseMode == 0) intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiple)
        }
        try {
            startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            deliver(null)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE) return
        if (resultCode != RESULT_OK) {
            deliver(null)
            finish()
            return
        }
        val uris = ArrayList<Uri>()
        if (camera) {
            val file = cameraFile
            if (file != null && file.exists()) uris.add(Uri.fromFile(file)) else data?.data?.let { uris.add(it) }
        } else {
            val clip: ClipData? = data?.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
            } else {
                data?.data?.let { uris.add(it) }
            }
        }
        val max = if (config.multiple) config.t else 1
        val result = ArrayList<ih.a_2>()
        for (uri in uris) {
            if (result.size >= max) break
            toMedia(this, uri, result.size + 1)?.let { result.add(it) }
        }
        deliver(result)
        finish()
    }

    private fun deliver(result: List<ih.a_2>?) {
        val listener = pendingListener
        pendingListener = null
        pendingConfig = null
        Handler(Looper.getMainLooper()).post { dispatch(listener, result) }
    }

    // Gallery members used by the app's shared callbacks.

    fun dismissDialog() {}

    fun loadMore() {
        if (hasMore) page++
    }

    fun showEmptyView(text: String?, iconRes: Int) {
        emptyView?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    /** Plays back a picked video item (d0). */
    fun d0(media: ih.a_2?) {
        val path = media?.c ?: return
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(path), media.mimeType)
        try {
            startActivity(view)
        } catch (ignored: Exception) {
        }
    }

    /** A deferred d0 call (shrunk nested d). */
    class d(@JvmField val `this$0`: PictureSelectorActivity, @JvmField val a: ih.a_2?)

    /** The items shown in the grid. */
    class ImageGridAdapter {
        @JvmField val images: MutableList<ih.a_2> = ArrayList()

        fun getSize(): Int = images.size
        fun getData(): MutableList<ih.a_2> = images
        fun isDataEmpty(): Boolean = images.isEmpty()

        fun bindImages(list: List<*>?) {
            images.clear()
            list?.forEach { if (it is ih.a_2) images.add(it) }
        }
    }

    /** The folders shown in the folder list. */
    class FolderAdapter {
        @JvmField val folders: MutableList<selector.entity.LocalMediaFolder> = ArrayList()

        fun bindFolderData(list: List<selector.entity.LocalMediaFolder>?) {
            folders.clear()
            if (list != null) folders.addAll(list)
        }

        fun getFolder(index: Int): selector.entity.LocalMediaFolder? = folders.getOrNull(index)

        /** The system picker shows the folders itself; no view of this stand-in draws them. */
        fun notifyDataSetChanged() {}
    }

    class LoadMoreRecyclerView(context: Context) : RecyclerView(context) {
        var enabledLoadMore = false
            private set

        fun setEnabledLoadMore(enabled: Boolean) { enabledLoadMore = enabled }
    }

    /** Shows copy/compress progress. */
    open class ProgressHelper {
        var progress: Float = 0f
            private set

        companion object {
            @JvmStatic
            fun onProgress(helper: ProgressHelper?, fraction: Float, total: Long?) {
                helper?.progress = fraction
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 188
        const val EXTRA_CAMERA = "picture_selector_camera"

        private var pendingListener: Any? = null
        private var pendingConfig: tg.s_2.Config? = null

        /** Opens the picker from a fragment or an activity; [camera] takes a new photo or video instead. */
        @JvmStatic
        @JvmOverloads
        fun start(host: Any, config: tg.s_2.Config, listener: Any?, camera: Boolean = false) {
            val context: Context = contextOf(host)
                ?: throw IllegalArgumentException("picker host must lead to a fragment or a context")
            pendingListener = listener
            pendingConfig = config
            val intent = Intent(context, PictureSelectorActivity::class.java).putExtra(EXTRA_CAMERA, camera)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The context behind a picker host: a fragment, a context, a selector entry, or an object holding one (also weakly). */
        @JvmStatic
        fun contextOf(host: Any?): Context? {
            when (host) {
                null -> return null
                is androidx.fragment.app.Fragment -> return host.activity
                is Context -> return host
                is tg.t_2 -> return contextOf(host.host)
                is java.lang.ref.Reference<*> -> return contextOf(host.get())
            }
            var type: Class<*>? = host!!.javaClass
            while (type != null && type != Any::class.java) {
                for (field in type.declaredFields) {
                    if (androidx.fragment.app.Fragment::class.java.isAssignableFrom(field.type) || Context::class.java.isAssignableFrom(field.type) ||
                        java.lang.ref.Reference::class.java.isAssignableFrom(field.type)) {
                        field.isAccessible = true
                        contextOf(field.get(host))?.let { return it }
                    }
                }
                type = type.superclass
            }
            return null
        }

        /** Hands the result to an ih.a_2 listener, or to any listener with onResult(List)/onCancel(). */
        @JvmStatic
        fun dispatch(listener: Any?, result: List<ih.a_2>?) {
            if (listener == null) return
            if (listener is lh.g_2<*>) {
                @Suppress("UNCHECKED_CAST")
                val l = listener as lh.g_2<ih.a_2>
                if (result == null) l.a() else l.b(result)
                return
            }
            val methods = listener.javaClass.methods
            if (result == null) {
                methods.firstOrNull { it.name == "onCancel" && it.parameterTypes.isEmpty() }?.invoke(listener)
            } else {
                methods.firstOrNull { it.name == "onResult" && it.parameterTypes.size == 1 }?.invoke(listener, result)
            }
        }

        /** Reads one picked uri into an item, copying its content into the app cache. */
        @JvmStatic
        fun toMedia(context: Context, uri: Uri, order: Int): ih.a_2? {
            val resolver = context.contentResolver
            var name: String? = null
            var size = -1L
            if (uri.scheme == "content") {
                try {
                    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { c ->
                        if (c.moveToFirst()) {
                            name = c.getString(0)
                            if (!c.isNull(1)) size = c.getLong(1)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            val fileName = name ?: uri.lastPathSegment?.substringAfterLast('/') ?: "media_" + System.currentTimeMillis()
            var mime = resolver.getType(uri)
            if (mime == null) {
                val ext = fileName.substringAfterLast('.', "").lowercase()
                mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: when (ext) {
                    "jpg", "jpeg" -> "image/jpeg"
                    "png" -> "image/png"
                    "mp4" -> "video/mp4"
                    else -> "application/octet-stream"
                }
            }
            val file: File
            if (uri.scheme == "file" && uri.path != null) {
                file = File(uri.path!!)
            } else {
                val dir = File(context.cacheDir, "picture_selector").apply { mkdirs() }
                file = File(dir, System.currentTimeMillis().toString() + "_" + fileName)
                try {
                    resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
                } catch (e: Exception) {
                    return null
                }
            }
            val media = ih.a_2()
            media.z = fileName
            media.c = file.absolutePath
            media.f = uri.toString()
            media.x = if (size >= 0) size else file.length()
            media.H = System.currentTimeMillis() / 1000
            media.mimeType = mime
            media.k = order
            when {
                mime.startsWith("image") -> {
                    media.chooseModel = 1
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.absolutePath, opts)
                    media.q = opts.outWidth.coerceAtLeast(0)
                    media.r = opts.outHeight.coerceAtLeast(0)
                }
                mime.startsWith("video") || mime.startsWith("audio") -> {
                    media.chooseModel = if (mime.startsWith("video")) 2 else 3
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(file.absolutePath)
                        media.h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
                        media.q = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                        media.r = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                    } catch (ignored: Exception) {
                    } finally {
                        try { retriever.release() } catch (ignored: Exception) {}
                    }
                }
            }
            return media
        }
    }
}
