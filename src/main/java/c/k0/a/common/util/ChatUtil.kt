package c.k0.a.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** X offset that centres a popup [popupWidth] wide over an anchor [anchorWidth] wide. */
fun bubbleOffset(popupWidth: Int, anchorWidth: Int): Int = (anchorWidth - popupWidth) / 2

/** Puts [text] on the clipboard under [label]. */
fun copyText(context: Context, label: String, text: CharSequence?) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
}

/** Runs [block] (the page state update) when a page brought items. */
fun <T> Collection<T>?.loadPages(block: () -> Unit) {
    if (!isNullOrEmpty()) block()
}

/** Scrolls to the last of [count] items. */
fun RecyclerView.scrollToEnd(count: Int) {
    if (count > 0) scrollToPosition(count - 1)
}

/** Vertical list without change animations. */
fun RecyclerView.setupRecycler() {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
}
