/*
 * Builds a y_2 for the fragment's activity with write and read external storage permissions and a
 * DialogFragmentHelper interceptor. It then calls c with a listener around an empty lambda, so no
 * download follows from this path.
 */
package video.player

import app.dialog2.DialogFragmentHelper
import permission.PermissionRequestListener
import app.common.y_2

class StoragePermissionAction(private val fragment: VideoPlayerFragment) : () -> Unit {
        override fun invoke() {
            val interceptor = DialogFragmentHelper()
            val activity = fragment.B1()
            val permissions = y_2(activity)
            permissions.b("android.permission.WRITE_EXTERNAL_STORAGE")
            permissions.b("android.permission.READ_EXTERNAL_STORAGE")
            permissions.c = interceptor
            permissions.c(PermissionRequestListener({}))
        }
    }
