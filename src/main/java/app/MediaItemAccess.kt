package app

import android.content.Context
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean

/** Reads the picked file behind a publish item, checking the arguments by the names the caller gives. */
object MediaItemAccess {

    @JvmStatic
    fun requireFileBean(context: Context?, contextName: String, item: PublishMediaItem?, itemName: String): FileBean {
        if (context == null) throw NullPointerException("Parameter specified as non-null is null: $contextName")
        if (item == null) throw NullPointerException("Parameter specified as non-null is null: $itemName")
        return item.mediaItem ?: throw IllegalStateException("$itemName has no media file")
    }
}
