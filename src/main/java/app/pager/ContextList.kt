/*
 * An ArrayList that also carries the Context given at construction, which PagerAdapter reads when
 * it builds pages from class names. Its overrides only delegate to ArrayList.
 */
package app.pager

import android.content.Context
import java.util.ArrayList

open class ContextList<T : TitledItem>(@JvmField val context: Context) : ArrayList<T>() {
    override fun contains(element: T): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: T): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: T): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: T): Boolean {
        return super.remove(element)
    }
}
