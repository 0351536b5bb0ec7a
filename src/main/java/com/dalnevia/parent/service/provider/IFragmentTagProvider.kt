/*
 * Declares an ARouter provider that exposes an optional fragment tag.
 */
package com.dalnevia.parent.service.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IFragmentTagProvider : IProvider {
    val fragmentTag: String?
}
