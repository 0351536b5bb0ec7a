/*
 * Base adapter that carries a settable click callback for swipe menus, given a View, the
 * SwipeMenuLayout and an Int.
 */
package app.adapter

import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import w4.b_2
import w4.f_2

abstract class SwipeMenuAdapter<T,K: f_2>(layoutResId: Int,  data: MutableList<T>?) : b_2<T, K>(layoutResId, data) {

    var swipeMenuClickListener: ((View, SwipeMenuLayout, Int) -> Unit)? = null

}
