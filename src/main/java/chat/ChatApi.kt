/*
 * Declares the two chat network calls: loading one page of chat history for a teacher and device,
 * and sending a single ChatItem to that teacher.
 */
package chat

import android.content.Context
import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem

interface ChatApi : BaseApiContract {

    fun loadChatInfo(teacherId: Long, deviceId: Int, pageNum: Int, pageSize: Int): cl.b_2<kd.d<ApiResult<ChatInfo>>>

    fun sendMessage(context: Context, teacherId: Long, deviceId: Int, chatItem: ChatItem): cl.b_2<kd.d<ApiResult<ChatItem>>>
}
