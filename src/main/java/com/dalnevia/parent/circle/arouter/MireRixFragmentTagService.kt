/*
 * Registers with ARouter under the dynamic provider path and returns the fully qualified class
 * name of DynamicFragment as its tag; init does nothing.
 */
package com.dalnevia.parent.circle.arouter

import android.content.Context
import circle.dynamic.DynamicFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider

@Route(path = "/dynamic/MireRixFragmentTagProvider")
class MireRixFragmentTagService : IFragmentTagProvider {
    override fun getFragmentTag(): String {
        return DynamicFragment::class.java.name
    }
    
    override fun init(context: Context?) {}
}
