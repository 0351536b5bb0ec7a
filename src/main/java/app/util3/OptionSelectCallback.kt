package app.util3

import android.view.View

/**
 * Turns the picked wheel positions of an options picker into items: the item of each level and
 * the three positions go to [listener]. A level without its own list repeats the first level's item.
 * The picker calls it as its options listener ([a]).
 */
class OptionSelectCallback<T>(
    private val options2Items: List<T>?,
    private val options3Items: List<T>?,
    private val listener: Function6<T, T, T, Int, Int, Int, Unit>?,
    private val options1Items: List<T>?
) : app.function.t_2 {

    override fun a(options1: Int, options2: Int, options3: Int, v: View?) = onOptionsSelect(options1, options2, options3, v)

    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
        val first = options1Items?.getOrNull(options1) ?: return
        val second = options2Items?.getOrNull(options2) ?: first
        val third = options3Items?.getOrNull(options3) ?: first
        listener?.invoke(first, second, third, options1, options2, options3)
    }
}
