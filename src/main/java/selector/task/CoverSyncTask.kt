package selector.task

import android.content.ContentUris
import android.provider.MediaStore
import com.dalnevia.parent.picture_selector.PictureSelectorActivity

/**
 * Background task of the picture selector: sets the cover of the first folder ("all") to the
 * newest picture on the device, then refreshes the folder list on the main thread.
 */
class CoverSyncTask(private val activity: PictureSelectorActivity) : Runnable {
    override fun run() {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cover = activity.contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media._ID), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) ContentUris.withAppendedId(uri, cursor.getLong(0)).toString() else null
        } ?: return
        activity.runOnUiThread {
            if (activity.isFinishing) return@runOnUiThread
            val folder = activity.folderAdapter.getFolder(0) ?: return@runOnUiThread
            folder.firstImagePath = cover
            activity.folderAdapter.notifyDataSetChanged()
        }
    }
}
