package widget

import android.view.View
import com.dalnevia.parent.message.widget.ChatLayout

/** The photo button: runs [action], and collapses the chat input panel when it returns true. */
class PhotoButtonClickListener(private val action: () -> Boolean, private val layout: ChatLayout) :
    View.OnClickListener, (View) -> Unit {

    override fun onClick(v: View) {
        invoke(v)
    }

    override fun invoke(v: View) {
        if (action()) {
            layout.collapseInputPanel()
        }
    }
}
