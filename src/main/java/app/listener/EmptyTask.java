/*
 * A Runnable whose only effect is reading `CameraSession.HANDLER`, which initializes
 * `CameraSession` on first use.
 */
package app.listener;

/**
 * 只读取 {@link CameraSession#HANDLER}，不做其他事
 */
public final class EmptyTask implements Runnable {

    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
        CameraSession.Handler handler = CameraSession.HANDLER;
    }
}
