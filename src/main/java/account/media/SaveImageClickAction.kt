/*
 * Handles a chosen option index, and only index 0 acts, by saving the image. Saving requires that
 * the service agreement has been accepted; otherwise a fixed toast is shown. If storage
 * permissions are already held, the save runs at once. Otherwise the code either shows a rationale
 * whose second callback requests permissions without saving, or requests permissions with the save
 * wrapped in SaveOnGrantedAction.
 */
package account.media

import app.dialog2.PermissionInterceptor
import com.hjq.toast.ToastUtils
import config.AppSettings
import permission.PermissionRequestListener
import permission.PermissionUtils
import app.common.y_2

internal class SaveImageClickAction(val viewer: ImageViewerFragment2) : (Int) -> Unit {

    override fun invoke(pos: Int) {
        when (pos) {
            0 -> {
                val saveAction = SaveImageAction(viewer)
                // Without agreement, no permission check or save happens.
                if (AppSettings.instance.isAgreeServiceAgreement) {
                    // Saves at once only when every storage permission in
                    // PermissionUtils.storagePermissions is already granted.
                    if (!y_2.a(viewer.S2(), PermissionUtils.storagePermissions)) {
                        if (AppSettings.instance.showPermissionMediaExplain) {
                            // After this rationale, a request goes through
                            // RequestStoragePermissionAction, whose granted callback does nothing,
                            // so the user must tap save again.
                            PermissionUtils.showStorageRationale(viewer.S2(), EmptyDeniedAction, RequestStoragePermissionAction(viewer))
                        } else {
                            // In this branch, a grant runs the save through SaveOnGrantedAction.
                            val onGranted = SaveOnGrantedAction(saveAction)
                            val interceptor = PermissionInterceptor()
                            val activity = viewer.B1()
                            val request = y_2(activity)
                            request.b("android.permission.WRITE_EXTERNAL_STORAGE")
                            request.b("android.permission.READ_EXTERNAL_STORAGE")
                            request.c = interceptor
                            request.c(PermissionRequestListener(onGranted))
                        }
                    } else {
                        saveAction.invoke()
                    }
                } else {
                    // Shows the fixed message held in the escaped string.
                    ToastUtils.show("\u4f7f\u7528\u672c\u529f\u80fd\u9700\u8981\u60a8\u9996\u5148\u540c\u610f\u793a\u4f8b\u9690\u79c1\u653f\u7b56\uff01")
                }
            }
            else -> {}
        }
    }
}
