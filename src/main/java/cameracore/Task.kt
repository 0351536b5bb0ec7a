package cameracore

/** A piece of camera work that is posted and later executed. */
interface Task {
    fun execute()
}
