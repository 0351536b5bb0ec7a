package app.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 通用工具: toasts, the in-app event channels, time formatting, list refresh endings and
 * fragment-result checks.
 */
object ToastUtils2 {

    // ---- toasts ----

    /** the text of string resource [resId] */
    @JvmStatic
    fun show(resId: Int) = com.hjq.toast.ToastUtils.show(resId)

    @JvmStatic
    fun show(text: CharSequence?) {
        com.hjq.toast.ToastUtils.show(text)
    }

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    /** A string resource's text. */
    @JvmStatic
    fun showToast(resId: Int) = com.hjq.toast.ToastUtils.show(resId)

    @JvmStatic
    fun toast(text: CharSequence?) = show(text)

    // ---- event channels ----

    private val channels = ConcurrentHashMap<String, EventChannel>()

    /** the channel named [key]; the same instance for every caller */
    @JvmStatic
    fun channel(key: String): EventChannel = channels.getOrPut(key) { EventChannel(key) }

    @JvmStatic
    fun event(key: String): EventChannel = channel(key)

    @JvmStatic
    fun eventOf(key: String): EventChannel = channel(key)

    @JvmStatic
    fun get(key: String): EventChannel = channel(key)

    @JvmStatic
    fun tracker(key: String): EventChannel = channel(key)

    /** the values posted to [key], as an Observable */
    @JvmStatic
    fun observe(key: String): Observable<Any> = channel(key).asObservable()

    /** Values posted to a key reach its observers on the main thread, in posting order. */
    class EventChannel internal constructor(val key: String) {
        private val observers = CopyOnWriteArrayList<Observer<Any?>>()
        private val subject = PublishSubject.create<Any>().toSerialized()
        private val main = Handler(Looper.getMainLooper())

        fun post(value: Any?) {
            if (Looper.myLooper() == Looper.getMainLooper()) dispatch(value) else main.post { dispatch(value) }
        }

        fun postValue(value: Any?) = post(value)

        /** post under the name the trackers use */
        fun log(value: Any?) = post(value)

        private fun dispatch(value: Any?) {
            observers.forEach { it.onChanged(value) }
            subject.onNext(value ?: Unit)
        }

        /** observes until removed */
        fun observe(observer: Observer<Any?>) {
            if (!observers.contains(observer)) observers.add(observer)
        }

        fun observeForever(observer: Observer<Any?>) = observe(observer)

        /** observes until [owner] is destroyed */
        fun observe(owner: LifecycleOwner, observer: Observer<Any?>) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            observe(observer)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer)
            })
        }

        fun removeObserver(observer: Observer<Any?>) {
            observers.remove(observer)
        }

        fun asObservable(): Observable<Any> = subject.hide()
    }

    // ---- time ----

    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** [time] in ms since the epoch, printed with [pattern] */
    @JvmStatic
    fun formatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm", "yyyy-MM-dd") text as a Date; null when unreadable */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in arrayOf(DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.getDefault())
                format.isLenient = false
                return format.parse(text.trim()) ?: continue
            } catch (e: Exception) {
                // next pattern
            }
        }
        return text.trim().toLongOrNull()?.let { Date(it) }
    }

    /** like [parseDate], in ms; 0 when unreadable */
    @JvmStatic
    fun parseTimeMillis(text: String?): Long = parseDate(text)?.time ?: 0L

    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd", else "yyyy-MM-dd" */
    @JvmStatic
    fun formatTimeShort(time: Long): String {
        if (time <= 0L) return ""
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val isYesterday = yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
        return when {
            sameYear && dayDiff == 0 -> formatTime(time, "HH:mm")
            isYesterday -> "昨天 " + formatTime(time, "HH:mm")
            sameYear -> formatTime(time, "MM-dd")
            else -> formatTime(time, "yyyy-MM-dd")
        }
    }

    // ---- lists ----

    /** Ends a refresh or a load-more; an empty page means there is nothing more to load. */
    @JvmStatic
    fun finishLoad(layout: RefreshLayout?, list: List<*>?, isRefresh: Boolean) {
        if (layout == null) return
        if (isRefresh) layout.finishRefresh() else layout.finishLoadMore()
        if (list.isNullOrEmpty()) layout.finishLoadMoreWithNoMoreData() else layout.setNoMoreData(false)
    }

    @JvmStatic
    fun finishRefresh(layout: RefreshLayout?, list: List<*>?, isRefresh: Boolean) = finishLoad(layout, list, isRefresh)

    @JvmStatic
    fun finishLoading(layout: RefreshLayout?, list: List<*>?, isRefresh: Boolean) = finishLoad(layout, list, isRefresh)

    /** Vertical list without change animations. */
    @JvmStatic
    fun setup(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
    }

    @JvmStatic
    fun initRecyclerView(recyclerView: RecyclerView?) = setup(recyclerView)

    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView?) = setup(recyclerView)

    @JvmStatic
    fun <T> ifNotEmpty(list: Collection<T>?, block: () -> Unit) {
        if (!list.isNullOrEmpty()) block()
    }

    @JvmStatic
    fun <T> runWithData(list: Collection<T>?, block: () -> Unit) = ifNotEmpty(list, block)

    /** Runs [action] with [list] when it has items. */
    @JvmStatic
    fun <T> runWith(list: Collection<T>?, action: (Collection<T>) -> Unit) {
        if (!list.isNullOrEmpty()) action(list)
    }

    /** index of the first item matching [predicate], 0 when none does */
    @JvmStatic
    fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate).coerceAtLeast(0)

    // ---- fragment results ----

    /** Runs [block] when [requestCode] is [expected] and the result is OK (-1). */
    @JvmStatic
    fun handleResult(expected: Int, requestCode: Int, resultCode: Int, block: () -> Unit) {
        if (requestCode == expected && resultCode == -1) block()
    }

    @JvmStatic
    fun onResultOk(expected: Int, requestCode: Int, resultCode: Int, block: () -> Unit) = handleResult(expected, requestCode, resultCode, block)

    @JvmStatic
    fun ifResultOk(expected: Int, requestCode: Int, resultCode: Int, block: () -> Unit) = handleResult(expected, requestCode, resultCode, block)

    @JvmStatic
    fun onFragmentResult(expected: Int, requestCode: Int, resultCode: Int, block: () -> Unit) = handleResult(expected, requestCode, resultCode, block)

    // ---- app ----

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** true while a process of this app runs in the foreground */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        val ctx = context ?: return false
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = am.runningAppProcesses ?: return false
        return processes.any {
            it.processName == ctx.packageName &&
                it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        }
    }

    @JvmStatic
    fun currentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        return try {
            java.io.File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
        } catch (e: Exception) {
            ""
        }
    }

    // ---- file names ----

    /** md5 hex of [url]: a stable file name for what the url points at */
    @JvmStatic
    fun toFileName(url: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((url ?: "").toByteArray())
        return digest.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
    }

    @JvmStatic
    fun buildKey(url: String?): String = toFileName(url)

    @JvmStatic
    fun createTask(url: String?): String = toFileName(url)
}
