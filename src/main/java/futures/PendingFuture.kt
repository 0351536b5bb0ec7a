package futures

import java.util.concurrent.CompletableFuture

/** A result that is still pending; whoever owns it completes or cancels it. */
class PendingFuture<V> : CompletableFuture<V>()
