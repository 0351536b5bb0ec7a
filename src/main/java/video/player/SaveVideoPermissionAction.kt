/*
 * Handles the choice from the save-video list dialog, and only position 0 does anything. Without
 * service-agreement consent, only a toast is shown. When y_2.a returns false for the storage
 * permission set, it either shows the storage rationale or builds a y_2 with write and read
 * storage permissions, whose listener holds the download wrapped in DelegatingAction. When y_2.a
 * returns true, the download runs at once.
 */
package video.player

import app.dialog2.DialogFragmentHelper
import com.hjq.toast.ToastUtils
import permission.PermissionRequestListener
import permission.PermissionUtils
import config.AppSettings
import app.common.y_2

// 保存视频权限操作
class SaveVideoPermissionAction(private val fragment: VideoPlayerFragment) : (Int) -> Unit {
        override operator fun invoke(position: Int) {
            when (position) {
                0 -> {
                    val action = StartDownloadAction(fragment)
                    if (AppSettings.instance.isAgreeServiceAgreement) {
                        if (!y_2.a(fragment.hostContext, PermissionUtils.storagePermissions)) {
                            if (AppSettings.instance.showPermissionMediaExplain) {
                                // The rationale's action is StoragePermissionAction, whose
                                // listener wraps an empty lambda, so this branch does not start
                                // the download itself.
                                PermissionUtils.showStorageRationale(fragment.hostContext, {}, StoragePermissionAction(fragment))
                            } else {
                                val delegatingAction = DelegatingAction(action)
                                val interceptor = DialogFragmentHelper()
                                val activity = fragment.B1()
                                val permissions = y_2(activity)
                                permissions.b("android.permission.WRITE_EXTERNAL_STORAGE")
                                permissions.b("android.permission.READ_EXTERNAL_STORAGE")
                                permissions.c = interceptor
                                permissions.c(PermissionRequestListener(delegatingAction))
                            }
                        } else {
                            action()
                        }
                    } else {
                        ToastUtils.show("使用本功能需要您首先同意晨光隐私政策！")
                    }
                }
            }
        }
    }
