/*
 * Registers with ARouter under the expert provider path and returns the fully qualified class name
 * of ExpertFragment as its tag; init ignores the context.
 */
package com.dalnevia.parent.expert.arouter

import android.content.Context
import app.expert3.ExpertFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider

@Route(path = "/expert/ExpertFragmentTagProvider")
class ExpertFragmentTagService : IFragmentTagProvider {
    override fun getFragmentTag(): String {
        return ExpertFragment::class.java.name
    }
    
    override fun init(context: Context?) {}
}
