package bitmapsave

import android.content.Context
import android.graphics.Bitmap
import bitmaps.BitmapSaver
import java.io.File

/** The task that saves this bitmap to [file] (and the gallery) when subscribed; emits true once written. */
fun Bitmap.createSaveTask(context: Context, file: File) = BitmapSaver.createSaveTask(this, context, file)
