package app.core.modules.utils.pager

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.pager.ContextList
import app.pager.PagerItem

/**
 * The pages of a view pager: each a fragment class with a title and its arguments. Built with
 * builder()/with(), add() per page, then build()/create().
 */
class PagerItems(context: Context) : ContextList<PagerItem>(context) {

    fun context(): Context = context

    fun add(title: CharSequence, fragmentClass: Class<out Fragment>, vararg args: Pair<String, Any?>): PagerItems {
        super.add(PagerItem(title, fragmentClass.name, null, bundleOf(*args)))
        return this
    }

    fun build(): PagerItems = this

    fun create(): PagerItems = this

    companion object {
        @JvmStatic
        fun builder(context: Context): PagerItems = PagerItems(context)

        @JvmStatic
        fun with(context: Context): PagerItems = PagerItems(context)
    }
}
