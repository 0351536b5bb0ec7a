package futures

import androidx.camera.core.impl.utils.futures.FutureChain
import com.google.common.util.concurrent.ListenableFuture

/** Chains steps after a future (CameraX's future chain). */
object ChainedFuture {
    @JvmStatic
    fun <V> from(future: ListenableFuture<V>): FutureChain<V> = FutureChain.from(future)
}
