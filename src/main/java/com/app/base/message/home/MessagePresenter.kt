/*
 * Reads the current institution id at each call and passes it with every message request.
 */
package com.app.base.message.home

import com.dalnevia.parent.core.mvp.BasePresenter
import config.AppSettings

/** 消息首页: the notice and bulletin summary with the chat list; deletes a chat. */
class MessagePresenter(private val view: MessageView) : BasePresenter() {

    fun requestMessages() {
        val insId = AppSettings.getInstance().currentInsId
        // Passes showLoading = false; a null summary is not handed to the view.
        request(view, messageApi.getMessageInfo(insId), showLoading = false) { data ->
            data?.let { view.obtainMessageInfoSuccess(it) }
        }
    }

    fun deleteMessage(msgId: Int) {
        val insId = AppSettings.getInstance().currentInsId
        // Success is reported without the answer's data.
        request(view, messageApi.deleteMessage(insId, msgId)) {
            view.deleteMessageSuccess()
        }
    }
}
