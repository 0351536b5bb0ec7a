/*
 * View contract that adds one callback receiving the loaded address-book sections.
 */
package msg.addressbook

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.AddressBookSectionBean

interface AddressBookView : ViewContract<Any> {
    fun showAddressBook(data: List<AddressBookSectionBean>)
}
