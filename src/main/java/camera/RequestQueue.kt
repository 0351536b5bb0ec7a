package camera

import java.util.ArrayDeque
import request.Request

/** Capture requests waiting their turn; [DEFAULT] is the shared queue. */
class RequestQueue {

    open class Request

    /** A request taken for capture; `val$d` is the capture callback that hears its result or error. */
    class CapturedRequest(@JvmField val `val$d`: Any?) : Request()

    /** Holds the waiting requests in arrival order. */
    class Holder {
        val requests = ArrayDeque<Request>()
    }

    companion object {
        @JvmField val DEFAULT = Holder()
    }
}
