/*
 * Routes the address-book response: a failure shows its message, a success passes non-null section
 * data to showAddressBook, and null data leaves the list untouched.
 */
package msg.addressbook

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AddressBookSectionBean

class AddressBookObserver(private val presenter: AddressBookPresenter, view: AddressBookView)
    : ViewObserver<ApiResult<List<AddressBookSectionBean>>>(view) {
    override fun onFailure(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: kd.d<ApiResult<List<AddressBookSectionBean>>>) {
        response.a.data?.let { (presenter.view as AddressBookView).showAddressBook(it) }
    }
}
