package app.listener;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 相机线程池任务管理单元
 * <p>
 * A thread executor for camera core operations.
 *
 * <p>Core operations run on a {@link ThreadPoolExecutor} with a single thread. Rejected
 * executions are only logged.
 */
public class CameraExecutor implements Executor {

    /**
     * 线程工厂
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        // The counter is static through the factory, so thread numbers keep rising across every
        // CameraExecutor.
        private final AtomicInteger count = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Threads are named CameraX-core_camera_0, CameraX-core_camera_1 and so on.
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", count.getAndIncrement()));
            return thread;
        }
    };

    /**
     * Replaced under lock when found shut down, so it is only read or swapped while holding lock.
     */
    public ThreadPoolExecutor executor;

    /**
     * 监视锁
     */
    public final Object lock = new Object();

    /**
     * Constructs an executor that uses a {@link ThreadPoolExecutor} with a single thread.
     */
    public CameraExecutor() {
        executor = createExecutor();
    }

    public static ThreadPoolExecutor createExecutor() {
        // The queue is unbounded, so tasks are only rejected after shutdown. Keep-alive 0 only
        // affects threads above the core size.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY);
        threadPoolExecutor.setRejectedExecutionHandler(RejectedExecutionLogger.INSTANCE);
        return threadPoolExecutor;
    }

    /**
     * Updates the max number of threads in accordance with the number of cameras.
     *
     * @param cameraManager The camera manager which has the most up to date amount of cameras
     */
    public void updateConcurrency(w.p_2 cameraManager) {
        Objects.requireNonNull(cameraManager);
        ThreadPoolExecutor tempExecutor;
        synchronized (lock) {
            // A shut-down pool cannot accept tasks, so a fresh single-thread pool takes its place.
            if (executor.isShutdown()) {
                executor = createExecutor();
            }
            // The local copy lets resizing happen outside the lock.
            tempExecutor = executor;
        }

        // The amount of threads should always be at least 1, or there are no threads to execute
        // the camera operations.
        // 线程始终至少为 1 ，或没有线程执行相机操作
        // 获取相机管理器中相机总个数
        int targetSize = Math.max(1, cameraManager.c().size());
        // Core and maximum are set equal, so the pool keeps exactly targetSize threads.
        tempExecutor.setCorePoolSize(Math.min(targetSize, tempExecutor.getCorePoolSize()));
        tempExecutor.setMaximumPoolSize(targetSize);
        tempExecutor.setCorePoolSize(targetSize);
    }

    @Override
    public void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        synchronized (lock) {
            // Submitting under lock keeps this from reaching a pool that updateConcurrency is
            // swapping.
            executor.execute(runnable);
        }
    }
}
