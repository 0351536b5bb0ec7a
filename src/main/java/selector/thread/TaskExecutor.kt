package selector.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs picker background work (cover sync, queries) off the main thread. */
object TaskExecutor {
    private val pool: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun execute(task: Runnable) {
        pool.execute(task)
    }
}
