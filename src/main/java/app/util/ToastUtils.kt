package app.util

import io.reactivex.Observable
import androidx.recyclerview.widget.RecyclerView

/** 提示与列表小工具 */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) = ToastUtils2.show(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = ToastUtils2.show(text)

    /** scrolls [recyclerView] to [position], kept within the list (a count means the last item) */
    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView?, position: Int) {
        val count = recyclerView?.adapter?.itemCount ?: return
        if (count == 0) return
        recyclerView.scrollToPosition(position.coerceIn(0, count - 1))
    }

    /** the values posted to the event channel [key] */
    @JvmStatic
    fun observe(key: String): Observable<Any> = ToastUtils2.observe(key)
}
