package loader

import android.graphics.Bitmap

/**
 * A loaded image.
 */
class ImageResult(val bitmap: Bitmap?)
