package network

import okhttp3.Request.Builder

/**
 * A GET request for a file download (see request.Request).
 */
class BaseRequest(url: String) : request.Request<java.io.File, BaseRequest>(url) {

    override fun buildRequest(builder: Builder): okhttp3.Request = builder.get().tag(tag).build()
}
