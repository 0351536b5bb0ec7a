/*
 * Registered under a route path, it answers with the full class name of ClassroomFragment as the
 * fragment tag; init does nothing with the context it receives.
 */
package com.dalnevia.parent.classroom.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.classroom.home.ClassroomFragment
import com.dalnevia.parent.service.arouter.IFragmentTagProvider

@Route(path = "/classroom/ClassroomFragmentTagProvider")
class ClassroomFragmentTagService : IFragmentTagProvider {

    override fun getFragmentTag() : String {
        return ClassroomFragment::class.java.name
    }

    override fun init(context: Context?) {
    }
}
