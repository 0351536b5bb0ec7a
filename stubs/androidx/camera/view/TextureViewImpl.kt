// Stand-in for CameraX's TextureViewImplementation (package-private in the served camera-view, so not reachable under its own name) as TextureViewImpl: the preview implementation whose pending surface request h is answered with the texture's surface.
package androidx.camera.view

import android.view.Surface
import androidx.camera.core.SurfaceRequest
import java.util.concurrent.Executor

class TextureViewImpl(request: SurfaceRequest) {
    /** the surface request the preview is waiting on */
    @JvmField
    val h = Request(request)

    /** SurfaceRequest with provideSurface under its shrunk name a */
    class Request(val request: SurfaceRequest) {
        fun a(surface: Surface, executor: Executor, listener: (SurfaceRequest.Result) -> Unit) =
            request.provideSurface(surface, executor) { listener(it) }

        override fun toString(): String = request.toString()
    }
}
