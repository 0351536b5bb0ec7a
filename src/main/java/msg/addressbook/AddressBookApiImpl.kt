/*
 * Requests the address book from the network service registered at "/network/NetworkApi", then
 * passes ResponseMappers.ADDRESS_BOOK_SECTIONS into the call chain before returning it. The cast
 * to INetworkApi throws if the registered service has another type.
 */
package msg.addressbook

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import com.dalnevia.parent.service.arouter.INetworkApi
import mapper.ResponseMappers
import service.ServiceLocator

class AddressBookApiImpl : DefaultModel(), AddressBookApi {

    override fun fetchAddressBook(): cl.b_2<kd.d<ApiResult<List<AddressBookSectionBean>>>> =
            (ServiceLocator.getService("/network/NetworkApi") as INetworkApi).listAddressBooks()
                    .g(ResponseMappers.ADDRESS_BOOK_SECTIONS)
}
