package chat

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.service.arouter.INetworkApi
import io.reactivex.functions.Function

/**
 * Sends an image chat message once its picture is uploaded: the uploaded url becomes the message
 * (type 2) with the picture's width and height, sent to the teacher welvaLixId.
 */
class ImageSendCallback(
    private val chatItem: ChatItem,
    private val api: INetworkApi,
    private val insId: Long,
    private val welvaLixId: Int
) : Function<String, cl.b_2<kd.d<ApiResult<ChatItem>>>> {

    override fun apply(url: String): cl.b_2<kd.d<ApiResult<ChatItem>>> {
        chatItem.message = url
        @Suppress("UNCHECKED_CAST")
        return api.getChatItem(insId, welvaLixId, 2, url, chatItem.imgWidth, chatItem.imgHeight, "")
            as cl.b_2<kd.d<ApiResult<ChatItem>>>
    }
}
