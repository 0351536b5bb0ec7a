package camera

import java.util.concurrent.Future

/**
 * Keeps a pending future so it can be cancelled later.
 */
class FutureHolder<T>(@JvmField val future: Future<T>)
