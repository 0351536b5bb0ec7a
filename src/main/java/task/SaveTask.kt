package task

import io.reactivex.Observer
import source.CreateSource
import stream.FileSaver

/**
 * Saves a file when subscribed: the saver writes it and reports the outcome through the emitter
 * it is handed. A saver that throws ends the stream with that error.
 */
class SaveTask<T>(private val saver: FileSaver) : cl.b_2<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        val emitter = CreateSource.SourceEmitter(observer as Observer<Any?>)
        observer.onSubscribe(emitter)
        try {
            saver.save(emitter)
        } catch (t: Throwable) {
            emitter.error(t)
        }
    }
}
