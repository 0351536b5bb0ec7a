/*
 * Groups permission helpers: a grant check over ContextCompat, the permission name arrays for
 * storage and phone state, and a rationale dialog for storage. showStorageRationale only builds
 * the dialog, and the caller's cancel and settings lambdas decide what its two buttons do.
 */
package permission

import android.content.Context
import app.util.AppUtils

object PermissionUtils {
    /** PackageManager.PERMISSION_GRANTED (0) when [permission] is granted to [context]. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

    /** 外部存储读写权限 */
    @JvmField
    var storagePermissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    @JvmField
    var phonePermissions = arrayOf("android.permission.READ_PHONE_STATE")
    @JvmStatic
    fun showStorageRationale(
            activity: Context, cancel: () -> Unit,
            settings: () -> Unit
    ) {
        // The dialog's cancel and confirm handlers forward to the cancel and settings lambdas,
        // which are run unchanged.
        AppUtils.showConfirmDialog(
                activity, "功能权限说明",
                "在您使用上传下载图片或视频功能时，需要您自行开启以下权限:",
                "读取外部存储权限:", "读取您的相册，方便上传下载图片或视频。",
                "若您不使用本功能,可以选择不开启该权限,不开启权限不影响应用的其他功能使用。您也可以在系统的设置菜单中重新开启权限。",
                "暂不开启", "去开启权限",
                onCancel = { cancel() }, onConfirm = { settings() }
        )
    }
}
