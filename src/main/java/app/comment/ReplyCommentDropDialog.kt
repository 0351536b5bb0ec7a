package app.comment

import android.app.AlertDialog
import android.content.Context
import com.dalnevia.parent.model.mine.ReplyComment

/**
 * The menu of one comment: report it or delete it. The choice goes to the drop listener as
 * [ACTION_TYPE_REPORT] or [ACTION_TYPE_DELETED] together with the comment.
 */
class ReplyCommentDropDialog(
    private val context: Context,
    private val reply: ReplyComment?,
    val businessType: AddCommentDialog.BusinessType
) {
    private var onDrop: ((ReplyComment?, Int) -> Unit)? = null

    fun setOnDropListener(listener: (ReplyComment?, Int) -> Unit): ReplyCommentDropDialog {
        onDrop = listener
        return this
    }

    fun add(tag: String? = null): ReplyCommentDropDialog {
        val actions = intArrayOf(ACTION_TYPE_REPORT, ACTION_TYPE_DELETED)
        AlertDialog.Builder(context)
            .setItems(arrayOf("举报", "删除")) { dialog, which ->
                dialog.dismiss()
                onDrop?.invoke(reply, actions[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return this
    }

    companion object {
        const val ACTION_TYPE_REPORT = 1
        const val ACTION_TYPE_DELETED = 2
    }
}
