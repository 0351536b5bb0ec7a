package threads

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs a task's background work on a worker thread and hands its result to the main thread.
 */
object ThreadUtils {

    private var executor: ExecutorService? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    abstract class Task {
        @Throws(Throwable::class)
        abstract fun doInBackground(): Any?

        abstract fun onSuccess(result: Any?)

        open fun onFail(t: Throwable) {
            Log.e("ThreadUtils", "task failed", t)
        }
    }

    /** The worker executor; a new one once the last was shut down. */
    @JvmStatic
    @Synchronized
    fun getExecutor(): ExecutorService {
        val current = executor
        if (current != null && !current.isShutdown) return current
        return Executors.newCachedThreadPool().also { executor = it }
    }

    @JvmStatic
    fun execute(task: Task) {
        getExecutor().execute {
            try {
                val result = task.doInBackground()
                mainHandler.post { task.onSuccess(result) }
            } catch (t: Throwable) {
                mainHandler.post { task.onFail(t) }
            }
        }
    }

    @JvmStatic
    fun shutdown(executor: ExecutorService?) {
        executor?.shutdown()
    }
}
