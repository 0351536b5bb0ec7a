package app.io

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

/** Opens the stream behind a content or file uri. */
interface StreamOpener {
    fun openInputStream(resolver: ContentResolver, uri: Uri): InputStream?

    companion object {
        /** Opens through the content resolver. */
        @JvmField
        val DEFAULT: StreamOpener = object : StreamOpener {
            override fun openInputStream(resolver: ContentResolver, uri: Uri): InputStream? =
                resolver.openInputStream(uri)
        }
    }
}
