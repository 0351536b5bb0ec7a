/*
 * A shared rejection handler for the camera thread pool. A rejected task is logged at error level
 * and then discarded.
 */
package app.listener;

import app.network.params.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * {@link RejectedExecutionHandler} that simply logs failure and does
 * nothing else.
 */
public final class RejectedExecutionLogger implements RejectedExecutionHandler {

    public static final RejectedExecutionLogger INSTANCE = new RejectedExecutionLogger();

    @Override
    public void rejectedExecution(Runnable r,
                                  ThreadPoolExecutor executor) {
        ThreadFactory threadFactory = CameraExecutor.THREAD_FACTORY;
        // Nothing is rethrown, so the code that called `execute` carries on as if the task had
        // been accepted.
        Logger.error("CameraExecutor", "A rejected execution occurred in CameraExecutor!", null);
    }
}
