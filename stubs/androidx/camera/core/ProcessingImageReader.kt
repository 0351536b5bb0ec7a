// Stand-in for CameraX's ProcessingImageReader, which the served CameraX 1.5.3 no longer has: a = the reader's lock,
// k = the completer of its close future (set under that lock).
package androidx.camera.core

import androidx.concurrent.futures.CallbackToFutureAdapter

class ProcessingImageReader {
    @JvmField
    val a = Any()

    @JvmField
    var k: CallbackToFutureAdapter.Completer<Any?>? = null
}
