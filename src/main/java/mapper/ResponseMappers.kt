package mapper

import app.network.Response
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AddressBook
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import io.reactivex.functions.Function

/**
 * Maps from an API answer to the shape a screen lists, applied with g (map).
 */
object ResponseMappers {

    /**
     * The address book as list rows: each contact is one content row, in the server's order;
     * null entries are dropped. Code, message and failure are kept.
     */
    @JvmField
    val ADDRESS_BOOK_SECTIONS: Function<Response<ApiResult<List<AddressBook?>?>?>?, Response<ApiResult<List<AddressBookSectionBean>>>> =
        Function { response ->
            val source = response?.a
            val result = ApiResult<List<AddressBookSectionBean>>()
            result.code = source?.code ?: 0
            result.msg = source?.msg ?: ""
            result.data = source?.data?.filterNotNull()?.map { AddressBookSectionBean(it) } ?: emptyList()
            Response(result).also {
                it.b = response?.b
                it.status = response?.status ?: 0
                it.rawResponse = response?.rawResponse
            }
        }
}
