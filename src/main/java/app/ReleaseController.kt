package app

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/** Runs release requests on [executor]; [releaseCounter] numbers the requests from 0. */
class ReleaseController(val executor: Executor) {
    val releaseCounter = AtomicInteger(0)
}
