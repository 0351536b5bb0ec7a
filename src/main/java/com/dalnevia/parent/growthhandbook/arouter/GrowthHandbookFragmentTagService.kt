/*
 * Registers with ARouter under the growth handbook provider path and returns the fully qualified
 * class name of GrowthHandbookFragment as its tag; init does nothing.
 */
package com.dalnevia.parent.growthhandbook.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.service.arouter.IFragmentTagProvider
import growth.handbook2.GrowthHandbookFragment

@Route(path = "/growthhandbook/GrowthHandbookFragmentTagProvider")
class GrowthHandbookFragmentTagService : IFragmentTagProvider {
    override fun getFragmentTag(): String {
        return GrowthHandbookFragment::class.java.name
    }
    
    override fun init(context: Context?) {}
}
