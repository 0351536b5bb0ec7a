package support

import java.util.concurrent.Executor

/** Holds capture request options; every change to them runs on [executor]. */
class RequestOptionsControl(val executor: Executor)
