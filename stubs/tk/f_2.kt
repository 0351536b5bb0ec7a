// Stand-in for RichText's DefaultImageDownloader under its shrunk name tk.f_2: fetches an image URL with HttpURLConnection.
package tk

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class f_2 : j_2 {
    override fun a(source: String): InputStream {
        val connection = URL(source).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        if (connection.responseCode !in 200..299) {
            connection.disconnect()
            throw IOException("HTTP " + connection.responseCode + " for " + source)
        }
        return connection.inputStream
    }
}
