package release

import java.io.Closeable

/** Closes the resources it holds once [released] is set and [update] runs. */
class ResourceReleaser {
    var released = false
    private val resources = ArrayList<Closeable>()

    @Synchronized
    fun add(resource: Closeable) {
        resources.add(resource)
    }

    @Synchronized
    fun update() {
        if (!released) return
        for (resource in resources) {
            try {
                resource.close()
            } catch (e: Exception) {
                // one failing resource does not keep the others open
            }
        }
        resources.clear()
    }
}
