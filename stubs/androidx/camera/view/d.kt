// Stand-in for a shrunk CameraX view class (androidx.camera.view.d) whose field g holds a pending release callback.
package androidx.camera.view

open class d {
    @JvmField var g: Any? = null
}
