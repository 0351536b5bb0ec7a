/*
 * Static helpers for an Android app, grouped in the companion object and called independently,
 * with no required order. They cover: reading the application context through reflection, copying
 * and locating photo files, and building picture-save tasks that depend on the OS version. They
 * also cover lenient string and number conversion, rectangle geometry from point arrays, and a
 * SQLite check that decides whether a table must be rebuilt. The rest are login routing through
 * the shared session, a confirm dialog, a form validator, the app locale setting and small view
 * animations. The only state they share is the session and the preferences store they write to.
 */
package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.config2.ParentSession
import app.dialog.ConfirmBoldDialog
import app.function.Function4
import app.function.Supplier
import app.listener.ErrorLogger
import app.network.params.PictureSaverLegacy
import app.network.params.PictureSaverScoped
import app.ui.BaseFragment
import app.ui.BaseSwipeBackFragment
import app.ui.SwipeBackFragment
import cache.Cache
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import data.TableSpec
import db.ColumnSpec
import com.dalnevia.parent.fragmentation.ISupportFragment
import model.ValueNode
import popup.PopupConfig
import prefs.PrefsHelper
import app.function.Router
import task.SaveTask
import app.util.StringUtils
import app.util.ViewUtils
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Can serve as a Gson object constructor and as a cache. As a cache it stores nothing, and as a
 * constructor it hands out an empty map.
 */
open class AppUtils : ObjectConstructor<Any>, Cache {

    constructor()

    /**
     * The arguments of this and the next constructor are ignored, so every instance behaves the
     * same.
     */
    constructor(value: Int, first: Float, second: Float)

    constructor(constructorConstructor: ConstructorConstructor)

    /**
     * Always a miss, because put below keeps nothing.
     */
    override fun get(key: String?): ValueNode? = null

    override fun put(key: String?, value: ValueNode?) = Unit

    override fun release() = Unit

    /**
     * Each call returns a new, empty ConcurrentSkipListMap, which keeps its keys sorted and can be
     * shared across threads.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any?, Any?>()

    companion object {
        @JvmField
        var instance: AppHolder? = null

        @JvmField
        var ready = false

        @JvmStatic
        val currentContext: Context?
            get() {
                try {
                    // Reaches the hidden ActivityThread class by reflection so a context can be
                    // had without passing one in.
                    val activityThread = Class.forName("android.app.ActivityThread")
                    val m = activityThread.getMethod("currentApplication")
                    // A null result makes this cast throw, which the catch below turns into a null
                    // return like any other failure.
                    val cp = m.invoke(null) as Application
                    return cp.applicationContext
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return null
                }
            }

        @JvmStatic
        @Throws(IOException::class)
        fun copyFileToUri(context: Context, resolver: ContentResolver, source: File, destUri: Uri) {
            // Copies only when both the device and the app's target SDK are Android 10 or later;
            // otherwise the call does nothing and the source file is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
                val outStream = resolver.openOutputStream(destUri)
                // A null stream from the resolver throws here through !!, so the copy and the
                // delete never run.
                outStream!!.use { Files.copy(source.toPath(), it) }
                // The source is deleted only after the copy finished without throwing, so a failed
                // copy leaves the file in place.
                source.delete()
            }
        }

        @JvmStatic
        fun isSame(value: Int, target: Int): Boolean {
            return value == target
        }

        // The 64 characters of the standard Base64 alphabet, in order: A-Z, a-z, 0-9, '+', '/'.
        @JvmField
        val base64Alphabet = byteArrayOf(
            'A'.code.toByte(),
            'B'.code.toByte(),
            'C'.code.toByte(),
            'D'.code.toByte(),
            'E'.code.toByte(),
            'F'.code.toByte(),
            'G'.code.toByte(),
            'H'.code.toByte(),
            'I'.code.toByte(),
            'J'.code.toByte(),
            'K'.code.toByte(),
            'L'.code.toByte(),
            'M'.code.toByte(),
            'N'.code.toByte(),
            'O'.code.toByte(),
            'P'.code.toByte(),
            'Q'.code.toByte(),
            'R'.code.toByte(),
            'S'.code.toByte(),
            'T'.code.toByte(),
            'U'.code.toByte(),
            'V'.code.toByte(),
            'W'.code.toByte(),
            'X'.code.toByte(),
            'Y'.code.toByte(),
            'Z'.code.toByte(),
            'a'.code.toByte(),
            'b'.code.toByte(),
            'c'.code.toByte(),
            'd'.code.toByte(),
            'e'.code.toByte(),
            'f'.code.toByte(),
            'g'.code.toByte(),
            'h'.code.toByte(),
            'i'.code.toByte(),
            'j'.code.toByte(),
            'k'.code.toByte(),
            'l'.code.toByte(),
            'm'.code.toByte(),
            'n'.code.toByte(),
            'o'.code.toByte(),
            'p'.code.toByte(),
            'q'.code.toByte(),
            'r'.code.toByte(),
            's'.code.toByte(),
            't'.code.toByte(),
            'u'.code.toByte(),
            'v'.code.toByte(),
            'w'.code.toByte(),
            'x'.code.toByte(),
            'y'.code.toByte(),
            'z'.code.toByte(),
            '0'.code.toByte(),
            '1'.code.toByte(),
            '2'.code.toByte(),
            '3'.code.toByte(),
            '4'.code.toByte(),
            '5'.code.toByte(),
            '6'.code.toByte(),
            '7'.code.toByte(),
            '8'.code.toByte(),
            '9'.code.toByte(),
            '+'.code.toByte(),
            '/'.code.toByte()
        )

        @JvmStatic
        fun sameChars(a: CharSequence?, b: CharSequence?): Boolean {
            if (a === b) return true
            if (a == null || b == null || a.length != b.length) return false // One is null or lengths differ
            if (a is String && b is String) return a == b // We know both are non-null
            // Remember that the text value may be an istance of SpannableString etc.
            for (i in a.indices) {
                if (a[i] != b[i]) return false
            }
            return true
        }

        @JvmStatic
        fun boundsOf(vertices: FloatArray): RectF {
            val bounds = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            )
            // The loop starts at index 1 and steps by two, so an odd trailing value has no partner
            // and is skipped.
            var i = 1
            while (i < vertices.size) {
                val x: Float = java.lang.Float.valueOf(
                    Math.round(vertices[i - 1] * 10) / 10f
                )
                val y: Float = java.lang.Float.valueOf(
                    Math.round(vertices[i] * 10) / 10f
                )
                bounds.left = if (x < bounds.left) x else bounds.left
                bounds.top = if (y < bounds.top) y else bounds.top
                bounds.right = if (x > bounds.right) x else bounds.right
                bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
                i += 2
            }
            // With an empty array the bounds stay at +inf/-inf, and sort swaps them, giving left
            // and top of -inf and right and bottom of +inf.
            bounds.sort()
            return bounds
        }

        @JvmStatic
        fun centerPoint(vertices: RectF): FloatArray {
            return floatArrayOf(vertices.centerX(), vertices.centerY())
        }

        @JvmStatic
        fun cornerPoints(vertices: RectF): FloatArray {
            // The corners run clockwise from top-left, as x,y pairs, ready to feed back into
            // boundsOf.
            return floatArrayOf(
                vertices.left, vertices.top,
                vertices.right, vertices.top,
                vertices.right, vertices.bottom,
                vertices.left, vertices.bottom
            )
        }

        /**
         * 获取照片保存文件
         */
        @JvmStatic
        fun getPhotoFile(context: Context, fileName: String): File {
            val file: File
            val photoFile: File?
            file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
            } else {
                val brand = Build.BRAND //手机厂商
                val strDir = Environment.getExternalStorageDirectory().absolutePath
                val path: String?
                if (brand == "xiaomi") {  //小米手机
                    path = if (StringUtils.isNotEmpty(strDir)) {
                        strDir + "/DCIM/Camera"
                    } else {
                        "/storage/emulated/0/DCIM/Camera"
                    }
                } else if (brand != null && brand.equals("Huawei", ignoreCase = true)) {   //华为手机
                    path = if (StringUtils.isNotEmpty(strDir)) {
                        strDir + "/DCIM/Camera"
                    } else {
                        "/storage/emulated/0/DCIM/Camera"
                    }
                } else {
                    path = if (StringUtils.isNotEmpty(strDir)) {  //其他手机默认使用相册路径
                        strDir + "/DCIM"
                    } else {
                        "/storage/emulated/0/DCIM"
                    }
                }
                // Only a path is built; the folder is neither checked nor created here.
                photoFile = File(path)
                File(photoFile, fileName)
            }
            return file
        }

        /**
         * 确认弹框
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String? = null,
            content: String? = null,
            remarks: String? = null,
            permission: String? = null,
            permissionExplain: String? = null,
            cancelText: String = context.getString(R.string.cancel),
            confirmText: String = context.getString(R.string.confirm),
            titleColor: Int = Color.BLACK,
            contentColor: Int = ViewUtils.getColor(context, R.color.colorGray999),
            titleSize: Float = 18f,
            contentSize: Float = 15f,
            contentGravity: Int = Gravity.LEFT,
            cancelColor: Int = R.color.colorGray999,
            confirmColor: Int = R.color.cmn_ui_primary_color,
            onCancel: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null
        ) {
            val dialog = ConfirmBoldDialog(context)
            dialog.title = title
            dialog.content = content
            dialog.permission = permission
            dialog.permissionExplain = permissionExplain
            dialog.remarks = remarks
            dialog.cancelText = cancelText
            dialog.confirmText = confirmText
            dialog.cancelColor = cancelColor
            dialog.confirmColor = confirmColor
            dialog.titleColor = titleColor
            dialog.contentColor = contentColor
            dialog.titleSize = titleSize
            dialog.contentSize = contentSize
            dialog.contentGravity = contentGravity
            dialog.onConfirm = onConfirm
            dialog.onCancel = onCancel
            val config = PopupConfig()
            // The dialog cannot be dismissed from outside, so the user must press cancel or
            // confirm.
            config.cancelable = false
            config.mode = 9
            dialog.config = config
            dialog.show()
        }

        @JvmStatic
        fun toSafeString(obj: Any?): String {
            return try {
                // A null object makes !! throw, and the catch turns that into an empty string.
                obj!!.toString()
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun toInt(obj: Any?): Int {
            return try {
                // A null argument becomes the text "null", which fails to parse and yields 0.
                var str: String = obj.toString().trim { it <= ' ' }
                val index: Int = str.indexOf(".")
                if (index >= 0) {
                    // Cuts at the last dot, not the first, so "12.5" gives 12 but "1.2.3" keeps
                    // "1.2", fails to parse and yields 0.
                    str = str.substring(0, str.lastIndexOf("."))
                }
                // Text that is not a whole number, or does not fit in an Int, also ends in the
                // catch and returns 0.
                str.toInt()
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        fun toLong(obj: Any?): Long {
            return try {
                var str: String = obj.toString().trim { it <= ' ' }
                val index: Int = str.indexOf(".")
                if (index >= 0) {
                    // Same cut as toInt, so "99.0" gives 99 and "7." gives 7.
                    str = str.substring(0, str.lastIndexOf("."))
                }
                str.toLong()
            } catch (e: Exception) {
                0
            }
        }

        /**
         * 事件码是否为code
         */
        @JvmStatic
        fun isEventCode(stateCode: Int, code: Int): Boolean = stateCode == code

        /**
         * 跳转登录页面
         */
        @JvmStatic
        fun navigateToLogin(fragment: BaseFragment) {
            // The token is cleared before the reset, so the session reads as logged out even if no
            // login page gets shown.
            ParentSession.instance.setToken("")
            ParentSession.instance.reset()
            val loginfragment = Router.getInstance().build("/account/LoginFragment").navigation() as ISupportFragment
            // A fragment that is neither swipe-back type gets no login page added, but the session
            // is still cleared.
            if (fragment is SwipeBackFragment) {
                fragment.addFragment(loginfragment, 2)
            } else if (fragment is BaseSwipeBackFragment) {
                fragment.addFragment(
                    loginfragment,
                    2
                )
            }
        }

        /**
         * 判断登录并回调
         */
        @JvmStatic
        fun runIfLoggedIn(fragment: BaseFragment, onLoggedIn: Supplier<*>): Boolean {
            // Returns true only when the callback actually ran.
            return if (!ParentSession.instance.isLoggedIn) {
                navigateToLogin(fragment)
                false
            } else {
                onLoggedIn.get()
                true
            }
        }

        /**
         * 判断表结构是否变化
         *
         * @return 表不存在或结构不一致时true,一致时false
         */
        @JvmStatic
        fun needsTableRebuild(db: SQLiteDatabase?, table: TableSpec<String?, List<ColumnSpec>>): Boolean {
            // Stays 0 when there is no name, no open database or a failed query, and the method
            // then reports that a rebuild is needed.
            var tableCount = 0

            val name = table.name
            if (name != null && db != null && db.isOpen) {

                var cursor: Cursor? = null
                try {
                    // Asks sqlite_master whether a table with this name exists, binding the name
                    // as a parameter.
                    cursor = db.rawQuery(
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                        arrayOf("table", name)
                    )
                    if (cursor!!.moveToFirst()) {
                        tableCount = cursor.getInt(0)
                    } else {
                        return true
                    }
                } catch (ex: Exception) {
                    ErrorLogger.log(ex)
                } finally {
                    cursor?.close()
                }
            }
            if (tableCount > 0) {
                // This query is reached only when the count was above zero, which means db was
                // non-null and open above.
                val cursorStat = db!!.rawQuery("select * from " + table.name, null) ?: return false
                try {
                    val xSpecs = table.columns
                    // Columns are matched by name, in any order. For example, spec [id, name]
                    // against table (name, id) returns false, but against table (id, title)
                    // returns true.
                    if (xSpecs.size == cursorStat.columnCount) {

                        for (i in 0 until cursorStat.columnCount) {
                            val columnName: String = cursorStat.getColumnName(i)
                            val pos = xSpecs.indexOfFirst {
                                it.name == columnName
                            }
                            if (pos == -1) {
                                return true
                            }
                        }
                        return false
                    }

                } finally {
                    cursorStat.close()
                }
                // Reached when the column counts differ, e.g. a spec of two columns against a
                // table of three.
                return true
            }
            return true
        }

        @JvmStatic
        fun logInfo(msg: String, ex: String) {
            // Both log helpers use the tag "RichText" and join their two parts with " --> ".
            Log.i("RichText", "$msg --> $ex")
        }

        @JvmStatic
        fun logError(msg: String, ex: String) {
            Log.e("RichText", "$msg --> $ex")
        }

        /**
         * 校验表单并提交
         */
        @JvmStatic
        fun validateAndSubmit(
            name: CharSequence?,
            selectedSupplierId: Int,
            expiryTime: Long,
            quantity: Int,
            onSubmit: Function4<String, Int, Long, Int, Unit>
        ) {
            // Checks run in a fixed order and stop at the first failure, which shows one toast and
            // skips onSubmit. A negative value means "not chosen", so a quantity of 0 passes.
            if (name.isNullOrEmpty()) {
                ToastUtils.show("请填写药物名称")
                return
            }
            if (quantity < 0) {
                ToastUtils.show("请输入数量")
                return
            }
            if (selectedSupplierId < 0) {
                ToastUtils.show("请选择指派老师")
                return
            }
            if (expiryTime < 0) {
                ToastUtils.show("请选择截止时间")
                return
            }

            onSubmit.invoke(name.toString(), selectedSupplierId, expiryTime, quantity)
        }

        /**
         * 旋转动画
         */
        @JvmStatic
        fun rotateView(view: ImageView, show: Boolean) {
            // The pivot comes from the current size, so a view that has not been laid out yet
            // (size 0) turns around its top-left corner. A 48-pixel view turns around (24, 24).
            val pivotX = view.width / 2f // 枢轴点 X 坐标（中心点）
            val pivotY = view.height / 2f // 枢轴点 Y 坐标（中心点）
            // Turns half a circle, from 180 to 360 degrees, so the image ends facing the way it
            // started.
            val rotateAnimation = RotateAnimation(
                180f,  // 起始角度
                360f,  // 目标角度
                pivotX,
                pivotY
            )
            rotateAnimation.duration = 350
            view.startAnimation(rotateAnimation)
        }

        //保存图片
        @JvmStatic
        fun createSaveTask(
            bitmap: Bitmap,
            ctx: Context,
            targetFile: File,
            quality: Int = 100
        ): cl.b_2<Boolean> {
            // Below Android 10 a legacy saver is chosen, and from Android 10 on a scoped-storage
            // saver. Both are wrapped in the same task type with the same arguments.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val params = PictureSaverLegacy(targetFile, bitmap, quality, ctx)
                SaveTask<Boolean>(params)
            } else {
                val params = PictureSaverScoped(targetFile, bitmap, quality, ctx)
                SaveTask<Boolean>(params)
            }
        }

        @JvmStatic
        fun setAppLocale(context: Context?, langIndex: Int) {
            val weakReference = WeakReference(context)
            // Indices 0 and any value above 9 fall to Chinese, while a negative index follows the
            // system locale and saves nothing.
            if (langIndex >= 0) {
                // A null context throws here through !!.
                val context0 = weakReference.get()!!
                val locale = when (langIndex) {
                    1 -> Locale.TRADITIONAL_CHINESE
                    2 -> Locale.ENGLISH
                    3 -> Locale.KOREA
                    4 -> Locale.GERMANY
                    5 -> Locale.FRANCE
                    6 -> Locale.JAPAN
                    7 -> Locale("vi")
                    8 -> Locale("es", "ES")
                    9 -> Locale("pt", "PT")
                    else -> Locale.CHINESE
                }

                // 保存语言选择到 SharedPreferences
                val language: String = locale.language
                val country: String = locale.country
                // Stored as language, a literal '$', then country. For example, index 8 gives
                // "es$ES", and index 2 gives "en$" because Locale.ENGLISH has no country.
                val localeCode = "$language\$$country"
                PrefsHelper.getInstance().prefs
                    .edit()
                    .putString("KEY_LOCALE", localeCode)
                    .apply()

                val resources = context0.resources
                val configuration = resources.configuration
                val currentLocale = configuration.locale
                // Resources are updated only when the language or country differs from the current
                // one, so choosing the same locale twice skips the update.
                val needUpdate: Boolean = !sameChars(currentLocale.language, locale.language)
                        || !sameChars(currentLocale.country, locale.country)
                if (needUpdate) {
                    val displayMetrics = resources.displayMetrics
                    configuration.setLocale(locale)
                    context0.createConfigurationContext(configuration)
                    resources.updateConfiguration(configuration, displayMetrics)
                }
            } else { // Follow system setup.
                val context0 = weakReference.get()!!
                val resources = context0.resources
                val configuration = resources.configuration
                val displayMetrics = resources.displayMetrics
                // In this branch the configuration is applied even if it already matches.
                configuration.setLocale(Locale.getDefault())
                context0.createConfigurationContext(configuration)
                resources.updateConfiguration(configuration, displayMetrics)
            }
        }

        @JvmStatic
        fun animateScale(view: View, show: Boolean) {
            // 缩放动画：1.0f → 1.12f
            if (!show) {
                // Nothing animates when show is false, so a view left at 1.12 by an earlier call
                // stays enlarged.
                return
            }
            val scaleUp = AnimatorSet()
            // Both axes grow together over 450 ms, and the view keeps the 1.12 scale after the
            // animation ends.
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.12f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.12f)
            scaleUp.playTogether(scaleX, scaleY)
            scaleUp.duration = 450
            scaleUp.start()
        }
    }
}
