/*
 * View callbacks for rendered message info and a completed delete.
 */
package message

import app.mvp.ViewContract
import com.dalnevia.parent.model.message.MessageInfo

interface MessageView : ViewContract<Any> {
    fun showMessageInfo(info: MessageInfo)
    fun onDeleteSucceeded()
}
