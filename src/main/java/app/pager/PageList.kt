/*
 * A ContextList of PagerItem pages that PagerAdapter serves by position.
 */
package app.pager

import android.content.Context
import reflect.e_2

class PageList(context: Context, reflection: e_2?) :
    ContextList<PagerItem>(context)
