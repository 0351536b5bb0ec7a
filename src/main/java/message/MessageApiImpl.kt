/*
 * Implements MessageApi by looking up the service registered at "/network/NetworkApi" on every
 * call, casting it to INetworkApi and returning that service's request unchanged.
 */
package message

import app.mvp.DefaultModel
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.MessageInfo
import com.dalnevia.parent.service.arouter.INetworkApi

class MessageApiImpl : DefaultModel(), MessageApi {

    override fun fetchMessageInfo(insId: Long): cl.b_2<kd.d<ApiResult<MessageInfo>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getMessageInfo(insId)
    }

    override fun deleteMessage(insId: Long, msgId: Int): cl.b_2<kd.d<ApiResult<Any>>> {
        // Deleting a message maps onto the service's deleteNotice with the same insId and msgId.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).deleteNotice(insId, msgId)
    }
}
