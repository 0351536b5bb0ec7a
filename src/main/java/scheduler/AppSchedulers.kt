package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers the app's background work uses. */
object AppSchedulers {

    @JvmStatic
    val io: Scheduler
        get() = Schedulers.io()
}
