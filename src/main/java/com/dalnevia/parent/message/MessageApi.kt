/*
 * Builds and sends the parent-side message requests: chat history, sending and deleting private
 * messages, notice and bulletin lists, bulletin detail, the message index and the teacher address
 * book. Each call fills a fresh c_2 with its parameters and joins a base URL with an endpoint
 * path. It then hands both, plus the matching TypeToken's type, to HttpHelper.request and returns
 * that call's d_2 unchanged. The class holds no fields and init is empty, so no call depends on
 * another having run first.
 */
package com.dalnevia.parent.message

import android.content.Context
import com.common.android.lib.http.HttpHelper
import app.util.hasText
import c.x.a.k.c_2
import c.x.a.k.e_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinDetail
import com.dalnevia.parent.model.message.BulletinInfo
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.model.message.MessageInfo
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.model.mine.AddressBook
import com.dalnevia.parent.service.api.IMessageApi
import d.a.d_2

/**
 * ARouter registers this IMessageApi implementation under this path, so it can be looked up by
 * path.
 */
@Route(path = "/message/MessageApi")
class MessageApi : IMessageApi {
    /**
     * Left empty because no method here uses the Context, and every request is built at call time.
     */
    override fun init(context: Context?) {

    }

    /** The parent and teacher calls both go to the configured server. */
    private fun getParentBaseUrl(): String = getServerUrl() ?: ""

    /**
     * A null from getServerUrl becomes an empty string here, as in getParentBaseUrl. Only
     * getAddressBook calls this one.
     */
    private fun getTeacherBaseUrl(): String = getServerUrl() ?: ""

    /**
     * Requests one page of the conversation with teacherId. pageNo and pageSize are passed through
     * unchecked, so the server decides how out-of-range values behave.
     */
    override fun getChatInfo(insId: Long, teacherId: Int, pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<ChatInfo>>> {
        // A new c_2 per call keeps parameters from one request out of the next. The Long insId is
        // passed to e and the Int fields to d.
        val request = c_2()
        request.e("insId", insId)
        request.d("teacherId", teacherId)
        request.d("pageNo", pageNo)
        request.d("pageSize", pageSize)

        // The TypeToken's type keeps the generic argument of ApiResult<ChatInfo>, which a plain
        // class literal would lose to erasure. It must match this method's declared return type.
        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/dialogBox_noMsgId",
            type = ChatInfoType().type,
            params = request,
        )
    }

    /**
     * Deletes one private message. The payload is typed Any, so callers can rely only on the
     * ApiResult wrapper.
     */
    override fun deleteMessage(insId: Long, privateMsgId: Int): d_2<e_2<ApiResult<Any>>> {
        val request = c_2()
        request.e("insId", insId)
        request.d("privateMsgId", privateMsgId)

        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/delPriMsg",
            type = DeletePrivateMsgType().type,
            params = request,
        )
    }

    /**
     * Same paging parameters as getBulletins, but sent to the notice list endpoint and parsed
     * through NoticeListType.
     */
    override fun getNotices(insId: Long, pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<List<NoticeInfo>>>> {
        val request = c_2()
        request.e("insId", insId)
        request.d("pageNo", pageNo)
        request.d("pageSize", pageSize)

        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/noticeList",
            type = NoticeListType().type,
            params = request,
        )
    }

    override fun getBulletins(insId: Long, pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<List<BulletinInfo>>>> {
        val request = c_2()
        request.e("insId", insId)
        request.d("pageNo", pageNo)
        request.d("pageSize", pageSize)

        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/bulletinList",
            type = BulletinListType().type,
            params = request,
        )
    }

    /**
     * Only insId is sent, and the reply is parsed as a single MessageInfo.
     */
    override fun getMessageInfo(insId: Long): d_2<e_2<ApiResult<MessageInfo>>> {
        val request = c_2()
        request.e("insId", insId)

        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/messageIndex",
            type = MessageInfoType().type,
            params = request,
        )
    }

    /**
     * This is the one call with no params, so no insId is sent. It also uses the teacher base URL
     * and a /teacher path instead of /msg/parent.
     */
    override fun getAddressBook(): d_2<e_2<ApiResult<List<AddressBook>>>> {
        return HttpHelper.request(
            url = getTeacherBaseUrl() + "/teacher/listTeachersBook",
            type = AddressBookListType().type,
        )
    }

    /**
     * Fetches one bulletin by bulletinId within insId, parsed as BulletinDetail.
     */
    override fun getBulletinDetail(insId: Long, bulletinId: Int): d_2<e_2<ApiResult<BulletinDetail>>> {
        val request = c_2()
        request.e("insId", insId)
        request.d("bulletinId", bulletinId)

        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/bulletinDetail",
            type = BulletinDetailType().type,
            params = request,
        )
    }

    /**
     * insId, teacherId, messageType and content are always sent, with content under the key
     * message. videoUrl, imgWidth and imgHeight are added only when their checks pass, so a text
     * message can leave all three out.
     */
    override fun sendChatMessage(
        insId: Long,
        teacherId: Int,
        messageType: Int,
        content: String,
        imgWidth: Int,
        imgHeight: Int,
        videoUrl: String
    ): d_2<e_2<ApiResult<ChatItem>>> {
        val sendChatRequest = c_2()
        sendChatRequest.e("insId", insId)
        sendChatRequest.d("teacherId", teacherId)
        sendChatRequest.d("messageType", messageType)
        sendChatRequest.g("message", content)
        // The videoUrl key is added only when hasText accepts the value; otherwise it is left out
        // entirely.
        if (videoUrl.hasText()) {
            sendChatRequest.g("videoUrl", videoUrl)
        }

        // Non-positive sizes are left out. With imgWidth 640 and imgHeight 0, only imgWidth is
        // sent.
        if (imgWidth > 0) {
            sendChatRequest.d("imgWidth", imgWidth)
        }

        if (imgHeight > 0) {
            sendChatRequest.d("imgHeight", imgHeight)
        }
        // The reply is parsed as the single ChatItem that was created, through ChatItemType.
        return HttpHelper.request(
            url = getParentBaseUrl() + "/msg/parent/sendMsg",
            type = ChatItemType().type,
            params = sendChatRequest,
        )
    }
}
