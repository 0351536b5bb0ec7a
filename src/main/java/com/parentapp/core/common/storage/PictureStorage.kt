package com.parentapp.core.common.storage

import android.os.Environment
import com.app.base.lib.AppContext
import java.io.File

/** Where downloaded pictures and videos are kept: the app's pictures folder. */
object PictureStorage {

    private fun folder(): File {
        val context = AppContext.get()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return dir
    }

    /** The file [name] in the pictures folder (it may not exist yet). */
    @JvmStatic
    fun getFile(name: String): File = File(folder(), name)

    @JvmStatic
    fun fileFor(name: String): File = getFile(name)

    @JvmStatic
    fun getPictureFile(name: String): File = getFile(name)
}
