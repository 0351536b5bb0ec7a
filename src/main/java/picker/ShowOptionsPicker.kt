package picker

import android.app.AlertDialog
import android.content.Context

/**
 * Shows the options1Items for picking one, starting at options1. The listener receives the
 * picked item and its index; the second and third items are taken from options2Items and
 * options3Items at options2/options3 when given, else they repeat the picked item.
 */
fun <T> showOptionsPicker(
    context: Context,
    options1: Int = 0,
    options2: Int = 0,
    options3: Int = 0,
    options1Items: List<T>? = null,
    options2Items: List<T>? = null,
    options3Items: List<T>? = null,
    labels: String? = null,
    cancelText: String? = null,
    title: String? = null,
    listener: (T, T, T, Int, Int, Int) -> Unit
): AlertDialog? {
    val items = options1Items ?: return null
    if (items.isEmpty()) return null
    val names = items.map { if (labels.isNullOrEmpty()) it.toString() else "$it$labels" }.toTypedArray()
    val start = options1.coerceIn(0, items.size - 1)
    val builder = AlertDialog.Builder(context)
    if (!title.isNullOrEmpty()) builder.setTitle(title)
    builder.setSingleChoiceItems(names, start) { dialog, which ->
        dialog.dismiss()
        val picked = items[which]
        val second = options2Items?.getOrNull(options2) ?: picked
        val third = options3Items?.getOrNull(options3) ?: picked
        listener(picked, second, third, which, options2, options3)
    }
    if (!cancelText.isNullOrEmpty()) builder.setNegativeButton(cancelText, null)
    return builder.show()
}
