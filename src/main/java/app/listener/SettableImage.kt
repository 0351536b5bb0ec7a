package app.listener

import android.util.Size

/**
 * A frame matched with its capture result ([metadata]); closing it closes the frame it wraps.
 * [resolution] is the frame's size when it differs from the image's (null: the image's).
 */
class SettableImage(
    private val wrapped: CameraImage,
    @JvmField val resolution: Size?,
    @JvmField val metadata: MetadataHolder
) : ForwardingImage(wrapped.image) {

    override fun close() {
        super.close()
        wrapped.close()
    }
}
