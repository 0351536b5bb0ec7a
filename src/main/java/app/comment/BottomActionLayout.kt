package app.comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of actions under a comment (more, like, reply...). Tapping one calls onActionClick with
 * its resource and all items of the row.
 */
class BottomActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class ActionRes {
        DROP,
        LIKE,
        COMMENT
    }

    /** What an action is and how it shows: text and icon (0 for none). */
    class ActionResource(val res: ActionRes, val text: String = "", val icon: Int = 0)

    var onActionClick: ((ActionResource, List<ActionItem>) -> Unit)? = null

    private val items = ArrayList<ActionItem>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
    }

    fun setActions(actions: List<ActionItem>) {
        items.clear()
        items.addAll(actions)
        removeAllViews()
        for (item in actions) {
            val view = TextView(context)
            view.text = if (item.count > 0) "${item.resource.text} ${item.count}" else item.resource.text
            view.isSelected = item.checked
            if (item.resource.icon != 0) view.setCompoundDrawablesWithIntrinsicBounds(item.resource.icon, 0, 0, 0)
            view.setOnClickListener { onActionClick?.invoke(item.resource, items) }
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
