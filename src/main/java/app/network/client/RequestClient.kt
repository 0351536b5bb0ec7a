package app.network.client

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Debug
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.dalnevia.parent.service.arouter.IFragmentTagProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Client-side helpers: image loading into views, fragment lookup by a tag provider's route,
 * list dividers, hex text and the environment check at start. An instance is also the
 * transformer that runs an Observable on io and delivers on the main thread.
 */
class RequestClient<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun loadImage(view: ImageView?, url: String?) {
        load(view, url)
    }

    fun loadImage(view: ImageView?, url: String?, placeholder: Int) {
        Companion.loadImage(view, url, placeholder)
    }

    fun load(view: ImageView?, url: String?) {
        Companion.loadImage(view, url, 0)
    }

    companion object {

        @JvmStatic
        val shared: RequestClient<Any?> by lazy { RequestClient<Any?>() }

        val instance: RequestClient<Any?>
            @JvmName("instanceValue") get() = shared

        @JvmStatic
        fun getInstance(): RequestClient<Any?> = shared

        /** Loads url into view; placeholder (0 = none) shows while loading and when url is empty or fails. */
        fun loadImage(view: ImageView?, url: String?, placeholder: Int = 0) {
            if (view == null) return
            if (url.isNullOrEmpty()) {
                Glide.with(view).clear(view)
                if (placeholder != 0) view.setImageResource(placeholder) else view.setImageDrawable(null)
                return
            }
            var request = Glide.with(view).load(url)
            if (placeholder != 0) {
                request = request.placeholder(placeholder).error(placeholder)
            }
            request.into(view)
        }

        /** The fragment whose tag the provider at providerPath names, or null. */
        @JvmStatic
        fun findFragmentByTag(fragmentManager: FragmentManager, providerPath: String): Fragment? {
            val provider = ARouter.getInstance().build(providerPath).navigation() as? IFragmentTagProvider
                ?: return null
            return fragmentManager.findFragmentByTag(provider.getFragmentTag())
        }

        /**
         * A horizontal line under each item but the last: heightDp high in colorRes, starting
         * marginDp from the left. mask is the default-argument mask of the compiled call (unused).
         */
        @JvmStatic
        fun createDivider(
            context: Context,
            heightDp: Float,
            colorRes: Int,
            marginDp: Float,
            @Suppress("UNUSED_PARAMETER") mask: Int
        ): RecyclerView.ItemDecoration {
            val metrics = context.resources.displayMetrics
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, metrics)
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, metrics)
            val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }
            return object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: android.graphics.Rect,
                    view: android.view.View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val count = parent.adapter?.itemCount ?: 0
                    outRect.set(0, 0, 0, if (position < count - 1) Math.ceil(height.toDouble()).toInt() else 0)
                }

                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    val count = parent.adapter?.itemCount ?: 0
                    for (i in 0 until parent.childCount) {
                        val child = parent.getChildAt(i)
                        if (parent.getChildAdapterPosition(child) >= count - 1) continue
                        val top = child.bottom.toFloat()
                        c.drawRect(parent.paddingLeft + margin, top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
                    }
                }
            }
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                val v = b.toInt() and 0xff
                if (v < 0x10) sb.append('0')
                sb.append(Integer.toHexString(v))
            }
            return sb.toString()
        }

        /**
         * True when a debugger is attached or a hooking framework is loaded in the process; a
         * normal device (and a JVM host) answers false.
         */
        @JvmStatic
        fun isEnvironmentUnsafe(): Boolean {
            if (Debug.isDebuggerConnected()) return true
            for (name in arrayOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS")) {
                try {
                    Class.forName(name, false, RequestClient::class.java.classLoader)
                    return true
                } catch (e: Throwable) {
                    // not present
                }
            }
            return false
        }
    }
}
