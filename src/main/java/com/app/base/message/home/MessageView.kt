/*
 * Callbacks the message home presenter calls with the summary or after a deletion.
 */
package com.app.base.message.home

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.message.MessageInfo

/** 消息首页 */
interface MessageView : MvpView<Any> {
    fun obtainMessageInfoSuccess(messageInfo: MessageInfo)

    fun deleteMessageSuccess()
}
