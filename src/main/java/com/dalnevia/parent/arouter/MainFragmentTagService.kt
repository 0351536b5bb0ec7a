/*
 * Registers with ARouter, under the annotated path, an IFragmentTagProvider whose tag is
 * MainFragment's fully qualified class name; init does nothing.
 */
package com.dalnevia.parent.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider

import account.MainFragment

//添加“@Route”注释，其中path的值为“/test/MainFragmentTagService”
@Route(path = "/test/MainFragmentTagService")
class MainFragmentTagService : IFragmentTagProvider {

    override fun init(context: Context?) {
    }

    override fun getFragmentTag(): String = MainFragment::class.java.name
}
