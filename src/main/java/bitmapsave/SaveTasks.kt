package bitmapsave

import android.content.Context
import android.graphics.Bitmap
import app.util.AppUtils
import java.io.File

/** The task that saves this bitmap to [file] (and the gallery) when subscribed. */
fun Bitmap.createSaveTask(context: Context, file: File) = AppUtils.createSaveTask(this, context, file)
