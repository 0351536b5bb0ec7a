package com.dalnevia.parent.model.mine

import x4.a_2

/**
 * 通讯录分组: a header row (header = group title) or a teacher row (t).
 */
class AddressBookSectionBean : a_2<AddressBook> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(t: AddressBook) : super(t)
}
