/*
 * Declares the messaging calls: bulletins, notices, message summary, chat history, sending and
 * deleting messages, and the address book. As in the account calls, each one returns a d_2 around
 * an e_2 around an ApiResult. Baby, message and chat ids are Longs here, while page, size and the
 * various type and status values are Ints.
 */
package com.dalnevia.parent.service.api

import c.x.a.k.e_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinDetail
import com.dalnevia.parent.model.message.BulletinInfo
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.model.message.MessageInfo
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.model.mine.AddressBook

import d.a.d_2

interface IMessageApi : ServerApi {

    fun getBulletins(
        babyId: Long,
        page: Int,
        size: Int
    ): d_2<e_2<ApiResult<List<BulletinInfo>>>>

    fun getBulletinDetail(
        id: Long,
        status: Int
    ): d_2<e_2<ApiResult<BulletinDetail>>>

    fun getMessageInfo(
        babyId: Long
    ): d_2<e_2<ApiResult<MessageInfo>>>

    fun getNotices(
        babyId: Long,
        page: Int,
        size: Int
    ): d_2<e_2<ApiResult<List<NoticeInfo>>>>

    /**
     * msgSender picks the conversation, and sort is passed along with page and size to order the
     * history.
     */
    fun getChatInfo(
        msgSender: Long,
        page: Int,
        size: Int,
        sort: Int
    ): d_2<e_2<ApiResult<ChatInfo>>>

    /**
     * Returns the ChatItem, so a caller can add the sent message to the chat straight from the
     * response.
     */
    fun sendChatMessage(
        msgRecipient: Long,
        type: Int,
        length: Int,
        content: String,
        relationType: Int,
        relationId: Int,
        relationTableType: String
    ): d_2<e_2<ApiResult<ChatItem>>>

    /**
     * messageStatus goes along with the id, so the same call carries a status for the message as
     * well as its id.
     */
    fun deleteMessage(
        messageId: Long,
        messageStatus: Int
    ): d_2<e_2<ApiResult<Any>>>

    fun getAddressBook(
    ): d_2<e_2<ApiResult<List<AddressBook>>>>
}
