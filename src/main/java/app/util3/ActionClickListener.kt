/*
 * One click listener branches on type. Type 0 forwards throttled clicks, and types 1 and 2 dismiss
 * a prompt dialog and open app settings from the camera or the picture selector activity. Any
 * other type removes an image entry from the grid adapter. target and callback are untyped and
 * cast per branch, so pairing a type with the wrong objects throws ClassCastException on click.
 */
package app.util3

import app.adapter.TaskAdapter as ImageGridAdapter
import android.view.View
import com.dalnevia.parent.picture_selector.PictureCustomCameraActivity
import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import prompt.PromptDialog
import app.function.ApkInstaller
import java.io.File

/**
 * ClickListener
 */

class ActionClickListener(target: Any, callback: Any, type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // 防重复点击：tag 中记录上次点击时间和最小点击间隔
                val targetView = target as View
                val block = callback as (View) -> Unit
                val currentTimeMillis = System.currentTimeMillis()
                // Tag key 1123460103 holds the last click time; when it is absent the time is 0,
                // so a first click normally passes.
                val lastClickTime = if (targetView.getTag(1123460103) != null) {
                    targetView.getTag(1123460103) as Long
                } else {
                    0L
                }
                // Without the interval tag the minimum is -1, so every click passes.
                val interval = if (targetView.getTag(1123461123) != null) {
                    targetView.getTag(1123461123) as Long
                } else {
                    -1L
                }
                val canClick = currentTimeMillis - lastClickTime >= interval
                // The time is stored even when a click is rejected, so rapid taps keep pushing the
                // window forward: with a 500 ms interval, taps at 0, 300 and 600 ms fire only the
                // first.
                targetView.setTag(1123460103, currentTimeMillis)
                if (canClick) {
                    block(v as View)
                }
            }
            1 -> {
                //销毁提示
                val camera = target as PictureCustomCameraActivity
                val dialog = callback as PromptDialog
                // The dialog is dismissed only while the activity is alive, but settings are
                // opened and the flag is set regardless.
                if (!camera.isFinishing) {
                    dialog.dismiss()
                }
                ApkInstaller.openAppSettings(camera)
                camera.enteredAppSettings = true
            }
            2 -> {
                //销毁提示
                val selector = target as PictureSelectorActivity
                val dialog = callback as PromptDialog
                if (!selector.isFinishing) {
                    dialog.dismiss()
                }
                ApkInstaller.openAppSettings(selector)
                selector.enteredAppSettings = true
            }
            else -> {
                val adapter = target as ImageGridAdapter
                val holder = callback as ImageGridAdapter.ViewHolder
                // adapterPosition is -1 when the holder no longer maps to an item, so stale clicks
                // do nothing.
                val position = holder.adapterPosition
                if (position != -1 && adapter.list.size > position) {
                    if (adapter.list[position].isCompressed && adapter.list[position].path.contains("SiliCompressor")) { //从压缩中删除的图片，同时将压缩文件删除
                        val file = File(adapter.list[position].path)
                        if (file.exists() && !file.isDirectory) {
                            file.delete()
                        }
                    }
                    adapter.list.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds items from position onward, with the new list size as the count, so
                    // their displayed positions update.
                    adapter.notifyItemRangeChanged(position, adapter.list.size)
                }
            }
        }
    }

    /**
     * The constructor values are kept as properties that onClick reads.
     */
    val target: Any = target
    val callback: Any = callback
    val type: Int = type
}
