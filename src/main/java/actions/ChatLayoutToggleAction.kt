/*
 * When invoked, collapses the chat layout's input panel only if the condition returns true; the
 * argument is ignored.
 */
package actions

import com.dalnevia.parent.message.widget.ChatLayout
import kotlin.jvm.internal.Lambda

class ChatLayoutToggleAction(private val condition: () -> Boolean, private val layout: ChatLayout) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (condition()) {
            layout.collapseInputPanel()
        }
    }
}
