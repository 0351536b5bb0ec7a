/*
 * Implements ChatApi by routing to the INetworkApi service looked up under "/network/NetworkApi"
 * on each call. Sending depends on messageType: for types 2 and 3, chatItem.message is used as a
 * file path and is compressed before upload, while any other type is sent directly as text fields.
 */
package chat

import android.content.Context
import app.callback.ProgressCallback
import app.imagecompress.ImageCompressor
import app.mvp.DefaultModel
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.service.arouter.INetworkApi
import java.io.File

class ChatRepository : DefaultModel(), ChatApi {

    /**
     * first and max are passed through unchanged as the paging arguments of getChatInfo.
     */
    override fun loadChatInfo(insId: Long, welvaLixId: Int, first: Int, max: Int) =
        (ApkInstaller.navigate("/network/NetworkApi") as INetworkApi)
            .getChatInfo(insId, welvaLixId, first, max)

    @Suppress("UNCHECKED_CAST")
    override fun sendMessage(context: Context, insId: Long, welvaLixId: Int, chatItem: ChatItem): cl.b_2<kd.d<ApiResult<ChatItem>>> =
        (ApkInstaller.navigate("/network/NetworkApi") as INetworkApi).run {
                // Type 2 compresses the file, naming the output with the current millisecond
                // timestamp, and hands off to ImageSendCallback, which gets the network service,
                // insId and welvaLixId.
                if (chatItem.messageType == 2) {
                    ImageCompressor()
                        .compress(context, File(chatItem.message), System.currentTimeMillis().toString(), null)
                        .f(ImageSendCallback(chatItem, this, insId, welvaLixId))
                } else if (chatItem.messageType == 3) {
                    // Type 3 compresses the same way but also attaches ProgressCallback(chatItem,
                    // 6) and finishes through VideoSendCallback, which additionally receives the
                    // Context.
                    ImageCompressor()
                        .compress(context, File(chatItem.message), System.currentTimeMillis().toString(), null)
                        .g(ProgressCallback(chatItem, 6))
                        .f(VideoSendCallback(context, chatItem, this, insId, welvaLixId))
                } else {
                    // Every other type sends message, width and height directly with an empty
                    // final argument; the unchecked cast makes the result match the declared
                    // return type.
                    getChatItem(insId, welvaLixId, chatItem.messageType, chatItem.message,
                            chatItem.imgWidth, chatItem.imgHeight, "") as cl.b_2<kd.d<ApiResult<ChatItem>>>
                }
            }
}
