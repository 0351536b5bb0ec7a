package chat

import android.content.Context
import android.media.MediaMetadataRetriever
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.service.arouter.INetworkApi
import io.reactivex.functions.Function

/**
 * Sends a video message once its file is uploaded: the uploaded url goes out as the message and
 * as its video url, with the width and height read from the local file.
 */
class VideoSendCallback(
    private val context: Context,
    private val chatItem: ChatItem,
    private val api: INetworkApi,
    private val insId: Long,
    private val welvaLixId: Int
) : Function<String, cl.b_2<kd.d<ApiResult<ChatItem>>>> {

    override fun apply(url: String): cl.b_2<kd.d<ApiResult<ChatItem>>> {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(chatItem.message)
            chatItem.imgWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            chatItem.imgHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        } catch (e: RuntimeException) {
            // An unreadable file is sent without a size
        } finally {
            retriever.release()
        }
        chatItem.videoUrl = url
        @Suppress("UNCHECKED_CAST")
        return api.getChatItem(insId, welvaLixId, chatItem.messageType, url, chatItem.imgWidth, chatItem.imgHeight, url)
            as cl.b_2<kd.d<ApiResult<ChatItem>>>
    }
}
