/*
 * ARouter provider interface whose one method returns a fragment tag string.
 */
package com.dalnevia.parent.service.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface IFragmentTagProvider : IProvider {

    fun getFragmentTag() : String
}
