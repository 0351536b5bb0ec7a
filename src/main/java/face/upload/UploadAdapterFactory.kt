/*
 * Builds a new UploadAdapter per call; the fragment's lazy property calls it once.
 */
package face.upload

import adapter.UploadAdapter

object UploadAdapterFactory : () -> UploadAdapter {
    override fun invoke(): UploadAdapter {
        return UploadAdapter()
    }
}
