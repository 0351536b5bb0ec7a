/*
 * Registered with ARouter under the given path, this provider hands callers the fully qualified
 * class name of StudentFragment to use as that fragment's tag.
 */
package com.dalnevia.parent.student.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider

import app.student.StudentFragment

@Route(path = "/mine/StudentFragmentTagProvider")
class StudentFragmentTagService : IFragmentTagProvider {
    override fun getFragmentTag(): String {
        return StudentFragment::class.java.name
    }

    /**
     * Needs no setup, so the body is left empty.
     */
    override fun init(context: Context) {

    }
}
