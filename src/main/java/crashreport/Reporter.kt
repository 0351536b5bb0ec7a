package crashreport

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Sends crash reports. There is no report server: a report is written to the log when
 * [ReportTask] runs on the reporter's own thread.
 */
class Reporter(val context: Context, val strategies: List<CrashStrategy>) {

    private val pending = ConcurrentLinkedQueue<String>()
    @JvmField val handler = ReportHandler()

    fun enqueue(report: String) {
        pending.add(report)
    }

    /** Posts work to the reporter's thread, after a delay in milliseconds. */
    class ReportHandler {
        private val handler: Handler by lazy {
            val thread = HandlerThread("crash-report")
            thread.start()
            Handler(thread.looper)
        }

        fun post(task: Runnable, delayMillis: Long): Boolean = handler.postDelayed(task, delayMillis)
    }

    /** Writes out every pending report. */
    class ReportTask(private val reporter: Reporter) : Runnable {
        override fun run() {
            while (true) {
                val report = reporter.pending.poll() ?: break
                Log.i("CrashReport", report)
            }
        }
    }

    companion object {
        @JvmField var instance: Reporter? = null

        @JvmStatic
        fun getInstance(): Reporter? = instance
    }
}
