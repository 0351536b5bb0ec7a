// Stand-in for RichText's ImageDownloader under its shrunk name tk.j_2: a(url) opens the image's bytes.
package tk

import java.io.InputStream

interface j_2 {
    fun a(source: String): InputStream
}
