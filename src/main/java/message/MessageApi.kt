/*
 * Declares the message screen's two requests, both keyed by insId: load the message info, or
 * delete one message by msgId.
 */
package message

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.MessageInfo

interface MessageApi : BaseApiContract {
    fun fetchMessageInfo(insId: Long): cl.b_2<kd.d<ApiResult<MessageInfo>>>

    fun deleteMessage(insId: Long, msgId: Int): cl.b_2<kd.d<ApiResult<Any>>>
}
