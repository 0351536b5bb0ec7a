/*
 * Asks for write and read external storage permissions from the viewer's B1() activity through a
 * y_2 request with a PermissionInterceptor. The result listener wraps EmptyGrantedAction instead
 * of a save action, so this path does not start a save.
 */
package account.media

import app.dialog2.PermissionInterceptor
import permission.PermissionRequestListener
import app.common.y_2

internal class RequestStoragePermissionAction(
        val viewer: ImageViewerFragment2) : () -> Unit {

    override fun invoke() {
        val onGranted = EmptyGrantedAction
        val interceptor = PermissionInterceptor()
        val activity = viewer.B1()
        val request = y_2(activity)
        request.b("android.permission.WRITE_EXTERNAL_STORAGE")
        request.b("android.permission.READ_EXTERNAL_STORAGE")
        // The interceptor is assigned before c(listener) is called with the listener.
        request.c = interceptor
        request.c(PermissionRequestListener(onGranted))
    }
}
