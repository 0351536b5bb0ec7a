/*
 * Hands a future's outcome to a FutureCallback. CallbackListener is meant to run once the future
 * is done: it reads the value without blocking and calls exactly one of onSuccess or onFailure.
 */
package futures

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** Helpers around futures. */
object FutureUtils {

    /** Added as a listener of [future]: hands its (done) value or failure to [callback]. */
    class CallbackListener<V>(private val future: Future<V>, private val callback: FutureCallback<in V>) : Runnable {
        override fun run() {
            val value: V
            try {
                // getDone expects a finished future; if it is not done, the RuntimeException
                // branch reports that as a failure.
                value = Futures.getDone(future)
            } catch (e: ExecutionException) {
                // The ExecutionException is unwrapped so the callback sees what the work threw.
                callback.onFailure(e.cause ?: e)
                return
            } catch (e: CancellationException) {
                callback.onFailure(e)
                return
            } catch (e: RuntimeException) {
                callback.onFailure(e)
                return
            }
            // Kept outside the try, so an exception thrown by onSuccess is not turned into an
            // onFailure call.
            callback.onSuccess(value)
        }
    }
}
