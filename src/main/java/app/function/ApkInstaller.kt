package app.function

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File
import javax.crypto.Cipher

/**
 * App-level helpers: services and pages by ARouter path (see Router), the version name, option
 * dialogs, the app's settings page, APK install and activity checks.
 */
object ApkInstaller {

    @JvmStatic
    fun getService(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun findService(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun navigation(path: String): Any? = Router.navigate(path)

    @JvmStatic
    fun navigate(path: String): Any? = Router.navigate(path)

    /** versionName of this app, "" when unknown. */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** A list dialog of items; onSelect gets the index of the chosen one. */
    @JvmStatic
    fun showOptions(context: Context, items: Array<String>, onSelect: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                onSelect(which)
            }
            .show()
    }

    @JvmStatic
    fun showListDialog(context: Context, items: Array<String>, onSelect: (Int) -> Unit) = showOptions(context, items, onSelect)

    @JvmStatic
    fun showOptionsDialog(context: Context, items: Array<String>, onSelect: (Int) -> Unit) = showOptions(context, items, onSelect)

    /** The IV for cipher: iv's bytes cut or zero-padded to the cipher's block size. */
    @JvmStatic
    fun getIv(cipher: Cipher, iv: String): ByteArray {
        val size = if (cipher.blockSize > 0) cipher.blockSize else 8
        return iv.toByteArray(Charsets.UTF_8).copyOf(size)
    }

    /** Opens this app's page in the system settings. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Hands the APK to the system installer (through the app's FileProvider from Android 7). */
    @JvmStatic
    fun installApk(context: Context, apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apk)
        } else {
            Uri.fromFile(apk)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    @JvmStatic
    fun install(context: Context, apk: File) = installApk(context, apk)

    /** True when an activity of this class is the top or base of one of the app's tasks. */
    @JvmStatic
    fun isActivityRunning(context: Context, activityClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val name = activityClass.name
        return manager.appTasks.any { task ->
            val info = task.taskInfo
            info.topActivity?.className == name || info.baseActivity?.className == name
        }
    }

    @JvmStatic
    fun isActivityInStack(context: Context, activityClass: Class<*>): Boolean = isActivityRunning(context, activityClass)
}
