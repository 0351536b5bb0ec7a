package sketchconfig

import me.panpf.sketch.Configuration
import me.panpf.sketch.uri.UriModel
import cameracore.Registry

/**
 * The image loader's configuration as the app sees it: registry.entries is the list of extra uri
 * models; a model added there is served by the loader from then on.
 */
class SketchConfiguration(val real: Configuration) {

    @JvmField
    val registry = Registry(object : ArrayList<Any>() {
        override fun add(element: Any): Boolean {
            (element as? UriModel)?.let { real.uriModelManager.add(0, it) }
            return super.add(element)
        }
    })
}
