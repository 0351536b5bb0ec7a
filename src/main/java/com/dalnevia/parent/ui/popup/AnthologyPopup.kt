package com.dalnevia.parent.ui.popup

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean

/** 选集: the episodes of a course by title, the playing one checked; [onSelect] gets the picked position. */
object AnthologyPopup {

    /** [topOffset] is the height of the player and title bar; the list opens below them. */
    @JvmStatic
    fun show(context: Context, episodes: List<CourseDetailsAlbumBean>, selected: Int, topOffset: Int,
             onSelect: (Int) -> Unit) {
        if (episodes.isEmpty()) return
        val titles = episodes.map { it.title }.toTypedArray()
        val dialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(titles, selected) { d, which ->
                d.dismiss()
                onSelect(which)
            }
            .create()
        dialog.window?.attributes = dialog.window?.attributes?.also {
            it.gravity = Gravity.TOP
            it.y = topOffset
        }
        dialog.show()
    }
}
