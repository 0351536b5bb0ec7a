package app.network.params

import java.io.File
import java.io.FileInputStream

/**
 * Reads the first bytes of a file to tell its image type. Types from 31 to 35 are still images
 * (31 JPEG, 32 GIF, 33 PNG, 34 WEBP, 35 BMP); other files get 0. A missing or unreadable file
 * gives null.
 */
object ImageHeaderParser {

    const val TYPE_UNKNOWN = 0
    const val TYPE_JPEG = 31
    const val TYPE_GIF = 32
    const val TYPE_PNG = 33
    const val TYPE_WEBP = 34
    const val TYPE_BMP = 35

    class Header(val type: Int)

    @JvmStatic
    fun parse(path: String?): Header? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.isFile) return null
        val head = ByteArray(12)
        val read = try {
            FileInputStream(file).use { it.read(head) }
        } catch (e: Exception) {
            return null
        }
        if (read < 2) return Header(TYPE_UNKNOWN)
        fun at(i: Int) = head[i].toInt() and 0xff
        val type = when {
            at(0) == 0xff && at(1) == 0xd8 -> TYPE_JPEG
            read >= 4 && at(0) == 'G'.code && at(1) == 'I'.code && at(2) == 'F'.code -> TYPE_GIF
            read >= 4 && at(0) == 0x89 && at(1) == 'P'.code && at(2) == 'N'.code && at(3) == 'G'.code -> TYPE_PNG
            read >= 12 && at(0) == 'R'.code && at(1) == 'I'.code && at(8) == 'W'.code && at(9) == 'E'.code -> TYPE_WEBP
            at(0) == 'B'.code && at(1) == 'M'.code -> TYPE_BMP
            else -> TYPE_UNKNOWN
        }
        return Header(type)
    }
}
