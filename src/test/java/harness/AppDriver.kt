package harness

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import app.config.AppConfig
import backend.BackendServer
import com.dalnevia.parent.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Runs the app as a phone would under Robolectric: the backend stand-in on 127.0.0.1, App and MainActivity,
 * then taps, typing, back and waiting on whatever window is on top. Shared by the tests and the start.
 */
class AppDriver {
    lateinit var server: BackendServer
    lateinit var controller: ActivityController<MainActivity>
    private var processNameHolder: Process? = null

    /**
     * App sets itself up only in the process named after the package (it reads /proc/<pid>/cmdline), so a
     * small process carrying that name stands in for the app's process id.
     */
    fun launch(waitMs: Long = 500): AppDriver {
        server = BackendServer.start(0)
        AppConfig.ConfigHolder.instance.baseUrl = server.baseUrl
        val holder = ProcessBuilder("bash", "-c", "exec -a com.dalnevia.parent cat").start()
        processNameHolder = holder
        val cmdline = File("/proc/${holder.pid()}/cmdline")
        repeat(100) { if (!cmdline.readText().startsWith("com.dalnevia.parent")) Thread.sleep(10) }
        ShadowProcess.setPid(holder.pid().toInt())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(waitMs)
        return this
    }

    fun close() {
        try {
            controller.pause().stop().destroy()
        } catch (e: Exception) {
        }
        processNameHolder?.destroy()
        server.stop()
    }

    val activity: Activity get() = controller.get()

    /** Lets real time pass (network threads, timers) while the main looper and the clock move with it. */
    fun idle(ms: Long = 300) {
        var left = ms
        do {
            val step = minOf(left, 50L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
    }

    /** Waits until [condition] holds, at most [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            idle(50)
        }
        return condition()
    }

    /** Root views of the windows on screen, the top one last (activity, dialogs, popups). */
    fun roots(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    fun visibleViews(): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        return out
    }

    fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id < 0) null
        else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null }

    /** A view by id name or by its text (exact first, then contained), searched from the top window down. */
    fun find(key: String): View? {
        val views = roots().reversed().flatMap { root ->
            val list = ArrayList<View>()
            fun walk(v: View) {
                if (!v.isShown) return
                list.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            list
        }
        return views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { it is TextView && it.text.toString() == key }
            ?: views.firstOrNull { it is TextView && it.text.toString().contains(key) }
    }

    fun texts(): List<String> = visibleViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun tap(key: String, waitMs: Long = 300): Boolean {
        val v = find(key) ?: return false
        tap(v, waitMs)
        return true
    }

    fun tap(v: View, waitMs: Long = 300) {
        // A tap on a child without a listener reaches the nearest clickable parent, as a finger would.
        var target: View? = v
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: v).performClick()
        idle(waitMs)
    }

    fun type(key: String, text: String): Boolean {
        val v = find(key) as? EditText ?: return false
        v.requestFocus()
        v.setText(text)
        idle(100)
        return true
    }

    fun back(waitMs: Long = 300) {
        activity.onBackPressed()
        idle(waitMs)
    }

    /** Describes the visible views, one a line: id, class, text. */
    fun describe(): String = visibleViews().joinToString("\n") { v ->
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        listOfNotNull(idName(v)?.let { "#$it" }, v.javaClass.simpleName, text?.let { "\"$it\"" }).joinToString(" ")
    }

    /** Draws every window onto one picture the size of the screen and writes it as a PNG. */
    fun savePng(file: File) {
        val rootList = roots()
        val base = activity.window.decorView
        val width = maxOf(1, base.width)
        val height = maxOf(1, base.height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in rootList) {
            val location = IntArray(2)
            root.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
