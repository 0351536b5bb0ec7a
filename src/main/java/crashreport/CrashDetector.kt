package crashreport

import android.content.Context
import java.io.File

/**
 * Looks at start-up for crash records left by earlier runs.
 */
class CrashDetector(context: Context) {

    private val dir: File = CrashInit.crashDir(context)

    /** Crash records found, oldest first. */
    val records: List<File>
        get() = dir.listFiles { file -> file.name.startsWith("crash_") }?.sortedBy { it.name } ?: emptyList()

    val hasCrashRecords: Boolean
        get() = records.isNotEmpty()

    companion object {
        @JvmField
        var instance: CrashDetector? = null
    }
}
