package app.adapter

import w4.b_2

/** A one-layout list adapter; [items] is its data list, refilled in place by the screens. */
abstract class SimpleAdapter(layoutResId: Int, data: MutableList<Any?>?) : b_2<Any?, w4.f_2>(layoutResId, data) {

    @Suppress("UNCHECKED_CAST")
    val items: MutableList<Any?> get() = this.data as MutableList<Any?>
}
