/*
 * Model contract with one call that requests the address book as a list of sections.
 */
package msg.addressbook

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AddressBookSectionBean

interface AddressBookApi : BaseApiContract {

    fun fetchAddressBook(): cl.b_2<kd.d<ApiResult<List<AddressBookSectionBean>>>>
}
