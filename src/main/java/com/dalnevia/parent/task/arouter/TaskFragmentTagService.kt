/*
 * Registers an ARouter provider at a fixed route path; it returns the fully qualified class name
 * of TaskFragment as its fragment tag, and its init does nothing.
 */
package com.dalnevia.parent.task.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider
import com.dalnevia.parent.task.home.TaskFragment

@Route(path = "/task/TaskFragmentTagProvider")
class TaskFragmentTagService : IFragmentTagProvider {
    override fun getFragmentTag(): String = TaskFragment::class.java.name

    override fun init(context: Context?) {

    }
}
