package xk

import android.graphics.Bitmap

/**
 * Rendered page bitmaps kept by index; count slots, a slot is null when empty.
 */
class BitmapCache(val count: Int) {
    val bitmaps: Array<Bitmap?> = arrayOfNulls(count)

    operator fun get(index: Int): Bitmap? = bitmaps.getOrNull(index)

    operator fun set(index: Int, bitmap: Bitmap?) {
        if (index in 0 until count) bitmaps[index] = bitmap
    }
}
