package com.dalnevia.parent.message.addressbook

import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.mine.AddressBookSectionBean

/** 通讯录: the teachers, one row each in the server's order. */
class AddressBookPresenter(private val view: AddressBookView) : BasePresenter() {

    fun obtainAddressBook() {
        request(view, messageApi.getAddressBook()) { data ->
            view.obtainAddressBookSuccess(data.orEmpty().map { AddressBookSectionBean(it) }.toMutableList())
        }
    }
}
