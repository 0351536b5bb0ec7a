/*
 * Registers with ARouter, at the annotated path, an IFragmentTagProvider that reports
 * MessageFragment's fully qualified class name as its tag; init does nothing.
 */
package com.dalnevia.parent.message.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider

import message.MessageFragment

//添加“@Route”注释，其中path的值为“/message/MessageFragmentTagProvider”
@Route(path = "/message/MessageFragmentTagProvider")
class MessageFragmentTagService : IFragmentTagProvider {

    override fun init(context: Context?) {

    }

    override fun getFragmentTag(): String = MessageFragment::class.java.name
}
