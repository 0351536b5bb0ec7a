/*
 * Builds the presenter whose model is an AddressBookApiImpl, which the fragment casts to
 * AddressBookApi.
 */
package msg.addressbook

import app.mvp.BaseApiContract
import app.mvp.BaseController

class AddressBookPresenter(view: AddressBookView) : BaseController<AddressBookView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract = AddressBookApiImpl()
}
