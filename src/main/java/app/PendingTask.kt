package app

/** Work posted for later; [handle] runs it with the task that is being handled. */
class PendingTask(private val work: (PendingTask) -> Unit) {

    fun handle(task: PendingTask) {
        work(task)
    }
}
