package rxsource

import io.reactivex.Observable
import io.reactivex.Observer
import source.CreateSource
import stream.FileSaver

/**
 * Saves a file when subscribed and emits whether it was saved; a saver that throws ends the
 * stream with that error.
 */
class SaverObservable(private val saver: FileSaver) : Observable<Boolean>() {

    override fun subscribeActual(observer: Observer<in Boolean>) {
        val emitter = CreateSource.SourceEmitter<Boolean>(observer)
        observer.onSubscribe(emitter)
        try {
            saver.save(emitter)
        } catch (t: Throwable) {
            emitter.error(t)
        }
    }
}
