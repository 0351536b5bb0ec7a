package harness

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The start (build/start.sh; not a test, surefire does not pick it up): App and MainActivity under Robolectric
 * with the backend stand-in, driven by commands from standard input:
 *   screen | tap <id or text> | type <id> <text> | back | wait <ms> | quit
 * After each command it prints the visible views (id, class, text) and saves target/screens/NNN.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowClassUtils::class], instrumentedPackages = ["com.alibaba.android.arouter.utils"])
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val app = AppDriver().launch(2500)
        println("backend stand-in at ${app.server.baseUrl}")
        var shot = 0
        fun show() {
            println(app.describe())
            val file = File("target/screens/%03d.png".format(shot++))
            app.savePng(file)
            println("-- screen saved to $file")
        }
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine() ?: break
            val parts = line.trim().split(Regex("\\s+"), limit = 3)
            try {
                when (parts[0]) {
                    "", "screen" -> Unit
                    "tap" -> if (!app.tap(parts.drop(1).joinToString(" "))) println("no view: ${parts.drop(1).joinToString(" ")}")
                    "type" -> if (parts.size < 3 || !app.type(parts[1], parts[2])) println("no field: ${parts.getOrNull(1)}")
                    "back" -> app.back()
                    "wait" -> app.idle(parts.getOrNull(1)?.toLongOrNull() ?: 1000L)
                    "quit", "exit" -> break
                    else -> {
                        println("commands: screen | tap <id or text> | type <id> <text> | back | wait <ms> | quit")
                        continue
                    }
                }
                app.idle(300)
            } catch (e: Exception) {
                e.printStackTrace(System.out)
            }
            show()
        }
        app.close()
    }
}
