/*
 * The page side of the address book, which receives the teacher rows once loaded.
 */
package com.dalnevia.parent.message.addressbook

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.AddressBookSectionBean

/** 通讯录页 */
interface AddressBookView : MvpView<Any> {
    fun obtainAddressBookSuccess(addressBook: MutableList<AddressBookSectionBean>)
}
