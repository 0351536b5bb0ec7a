/*
 * Wraps an ImageReader and pairs each capture result with the image that has the same timestamp.
 * Capture results arrive through `internalListener` into `pendingImages`. Images wait in
 * `outputImages`. `processPending` matches the two by timestamp, wraps each pair in a
 * SettableImage, and adds it to the `images` queue, which is capped at the reader's maximum image
 * count. Callers take images with `h()` (next in order) or `b()` (newest, closing older unacquired
 * ones). Closing an image calls back `onImageClose`, which removes it from the queue. All state is
 * guarded by `lock`.
 */
package app.listener;

import android.media.ImageReader;
import android.util.LongSparseArray;
import android.view.Surface;

import app.network.params.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * 图片队列容器
 *
 * 创建的对象持有多个图片
 */
public class ImageReaderQueue implements w.o0_2, ForwardingImage.OnImageCloseListener {

    /**
     * 等待对应图片的元数据，按时间戳存放
     */
    public final LongSparseArray<MetadataHolder> pendingImages;

    /**
     * 图片容器
     */
    public final LongSparseArray<CameraImage> outputImages;

    /**
     * 已被获取的图片
     */
    public final List<CameraImage> acquiredImages;

    /**
     * 底层图片读取器
     */
    public final w.o0_2 imageReaderProxy;

    /**
     * 队列中的图片
     */
    public final List<CameraImage> images;

    /**
     * Lock to synchronize all input/output calls.
     */
    public final Object lock;

    /**
     * 下一个待获取图片的位置
     */
    public int acquireIndex;

    /**
     * 关闭状态
     */
    public boolean closed;

    /**
     * This is the caller's listener, set by `d()` and cleared by `e()`. It is notified from
     * `enqueueImage`, not from the underlying reader.
     */
    public w.o0_2.a_2 listener;

    /**
     * This is the executor for `listener`. `d()` never stores null here.
     */
    public Executor listenerExecutor;

    /**
     * Initial image available listener for current queue.
     */
    public w.o0_2.a_2 onImageAvailableListener;

    /**
     * 拍摄结果回调
     */
    public w.f_2 internalListener;

    /**
     * 构造一个 {@link ImageReaderQueue}.
     *
     * @param width     The width in pixels of the {@code Image}s that will be returned.
     *                  宽
     * @param height    The height in pixels of the {@code Image}s that will be returned.
     *                  高
     * @param format    The format of the {@code Image}s that will be returned.
     *                  格式
     * @param maxImages The maximum number of images the user will want to access
     *                  最大图片个数
     */
    public ImageReaderQueue(
            int width,
            int height,
            int format,
            int maxImages) {
        // 包装底层的 ImageReader
        ImageReaderWrapper delegate = new ImageReaderWrapper(ImageReader.newInstance(width, height, format, maxImages));
        // 锁
        lock = new Object();
        // 拍摄结果回调的实现
        internalListener = new w.f_2() {
            @Override
            public void b(w.h result) {
                synchronized (lock) {
                    // Once the queue is closed, late capture results are dropped and nothing is
                    // stored.
                    if (!closed) {
                        // 暂存元数据，等待对应的图片
                        pendingImages.put(result.c(), new a0.b_2(result));
                        // Each new result tries to match right away, because its image may already
                        // be waiting in `outputImages`.
                        processPending();
                    }
                }
            }
        };

        // 默认监听图片可用的回调
        onImageAvailableListener = new ImageAvailableHandler(this);

        // 关闭状态标识
        closed = false;
        // 等待对应图片的元数据
        pendingImages = new LongSparseArray<>();
        // 输出图片容器
        outputImages = new LongSparseArray<>();
        // 已获取的图片
        acquiredImages = new ArrayList<>();
        // 底层读取器
        imageReaderProxy = delegate;
        // 获取位置归零
        acquireIndex = 0;
        // 图片容器列表
        images = new ArrayList<>(g());
    }

    @Override
    public Surface a() {
        synchronized (lock) {
            return imageReaderProxy.a();
        }
    }

    /**
     * Returns the newest queued image. It closes every older image that has not been handed out
     * and advances `acquireIndex` past the end. It returns null when the queue is empty.
     */
    @Override
    public CameraImage b() {
        synchronized (lock) {
            if (images.isEmpty()) {
                return null;
            }
            // Throws when every queued image has already been handed out.
            if (acquireIndex >= images.size()) {
                throw new IllegalStateException("Maximum image number reached.");
            }

            // 除最新一张外，关闭所有未被获取的图片
            List<CameraImage> imagesToClose = new ArrayList<>();
            // The loop stops before the last element, so the newest image is never closed here.
            for (int i = 0; i < images.size() - 1; i++) {
                CameraImage image = images.get(i);
                if (!acquiredImages.contains(image)) {
                    imagesToClose.add(images.get(i));
                }
            }

            for (CameraImage image : imagesToClose) {
                image.close();
            }

            // The size is read after the closes, so it reflects any removals those closes made
            // through `onImageClose`.
            int imageIndex = images.size() - 1;
            acquireIndex = imageIndex;
            // After the post-increment, `acquireIndex` equals the size. A following `h()` throws
            // until a new image is queued or one is closed.
            CameraImage image = images.get(acquireIndex++);

            acquiredImages.add(image);
            return image;
        }
    }

    @Override
    public int c() {
        synchronized (lock) {
            return imageReaderProxy.c();
        }
    }

    /**
     * 关闭队列中的所有图片以及底层读取器，只执行一次
     */
    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            // Loops over a copy, because closing an image can remove it from `images` through
            // `onImageClose` during the loop.
            for (CameraImage image : new ArrayList<>(images)) {
                image.close();
            }
            images.clear();
            imageReaderProxy.close();
            closed = true;
        }
    }

    @Override
    public void d(w.o0_2.a_2 listener, Executor executor) {
        synchronized (lock) {
            this.listener = Objects.requireNonNull(listener);
            this.listenerExecutor = Objects.requireNonNull(executor);
            // The underlying reader always gets the internal `onImageAvailableListener`. The
            // caller's listener is only stored here.
            imageReaderProxy.d(onImageAvailableListener, executor);
        }
    }

    @Override
    public void e() {
        // Only the caller's listener is cleared. The underlying reader keeps the internal
        // listener.
        synchronized (lock) {
            this.listener = null;
            this.listenerExecutor = null;
        }
    }

    /**
     * 图片关闭时调用
     * <p>
     * 将该图片移出队列
     *
     * @param image the image that be closed
     */
    @Override
    public void onImageClose(CameraImage image) {
        synchronized (lock) {
            // The inner block locks the same monitor again; Java locks are reentrant, so it adds
            // nothing.
            synchronized (lock) {
                int indexOfImage = images.indexOf(image);
                if (indexOfImage >= 0) {
                    images.remove(indexOfImage);
                    // Keeps `acquireIndex` on the same next image after an earlier image is
                    // removed. For example, with [A,B,C] and index 2, closing A leaves [B,C] and
                    // index 1, which still points at C.
                    if (indexOfImage <= acquireIndex) {
                        acquireIndex--;
                    }
                }
                // The image is removed from `acquiredImages` even when it was no longer in
                // `images`.
                acquiredImages.remove(image);
            }
        }
    }

    /**
     * 返回底层读取器可同时持有的最大图片数，
     * 即 {@link ImageReader#newInstance(int, int, int, int) maxImages}.
     */
    @Override
    public int g() {
        synchronized (lock) {
            return imageReaderProxy.g();
        }
    }

    /**
     * Return the height of images in the output.
     * 返回输出中图片的高度
     */
    @Override
    public int getHeight() {
        synchronized (lock) {
            return imageReaderProxy.getHeight();
        }
    }

    /**
     * Return the width of images in the output.
     * 返回输出中图片的宽度
     */
    @Override
    public int getWidth() {
        synchronized (lock) {
            return imageReaderProxy.getWidth();
        }
    }

    @Override
    public CameraImage h() {
        // Hands out images in arrival order and closes nothing. It returns null when the queue is
        // empty and throws once every image has been taken.
        synchronized (lock) {
            if (images.isEmpty()) {
                return null;
            }
            if (acquireIndex >= images.size()) {
                throw new IllegalStateException("Maximum image number reached.");
            }
            CameraImage image = images.get(acquireIndex++);
            acquiredImages.add(image);
            return image;
        }
    }

    /**
     * Add an image to the queue to be acquired.
     * 将图片添加到待获取的队列中
     *
     * @param image the image that would be add to this queue.
     */
    public final void enqueueImage(SettableImage image) {
        w.o0_2.a_2 listener = null;
        Executor executor = null;
        synchronized (lock) {
            // Above capacity (`g()`), the new image is closed and dropped instead of queued.
            if (images.size() < g()) {
                image.addOnImageCloseListener(this);
                images.add(image);
                // Listener and executor are copied while the lock is held, so a concurrent `e()`
                // cannot clear them between the check and the call.
                listener = this.listener;
                executor = listenerExecutor;
            } else {
                Logger.debug("TAG", "Maximum image number reached.", null);
                image.close();
            }
        }
        if (listener != null) {
            if (executor != null) {
                // With an executor, the notification runs as a posted task; otherwise the listener
                // is called on the current thread.
                executor.execute(new p.g_2(this, listener, 5));
            } else {
                listener.a(this);
            }
        }
    }

    /**
     * Walks the pending results from the end, so `removeAt(i)` never shifts an entry that has not
     * been visited yet.
     */
    public final void processPending() {
        synchronized (lock) {
            // 循环遍历全部待匹配的元数据
            for (int i = pendingImages.size() - 1; i >= 0; i--) {
                final MetadataHolder holder = pendingImages.valueAt(i);
                final long timestamp = holder.getTimestamp();
                final CameraImage image = outputImages.get(timestamp);
                // 当找到非空的图片容器时处理
                if (image != null) {
                    // 移除映射中的图片
                    outputImages.remove(timestamp);
                    // 移除即将待处理的图片容器
                    pendingImages.removeAt(i);
                    // 放入图片队列中
                    enqueueImage(new SettableImage(image, null, holder));
                }
            }
            // 丢弃无法再匹配的旧数据
            dropMismatched();
        }
    }

    /**
     * LongSparseArray keys are sorted, so `keyAt(0)` is the oldest timestamp on each side. Entries
     * older than the other side's oldest can never be matched and are discarded. For example, with
     * images {5,9} and metadata {7}, image 5 is closed and removed, and 9 waits.
     */
    public final void dropMismatched() {
        synchronized (lock) {
            if (outputImages.size() == 0 || pendingImages.size() == 0) {
                return;
            }

            Long smallestOutputKey = outputImages.keyAt(0);
            Long smallestMetadataKey = pendingImages.keyAt(0);
            // `processPending` has already matched away every shared timestamp, so equal oldest
            // keys here fail this check.
            androidx.core.util.Preconditions.checkState(!smallestMetadataKey.equals(smallestOutputKey));

            if (smallestOutputKey < smallestMetadataKey) {
                for (int i = outputImages.size() - 1; i >= 0; i--) {
                    if (outputImages.keyAt(i) < smallestMetadataKey) {
                        outputImages.valueAt(i).close();
                        outputImages.removeAt(i);
                    }
                }
            } else {
                // When the oldest metadata is older than every image, those results are dropped;
                // they hold no image that needs closing.
                for (int i = pendingImages.size() - 1; i >= 0; i--) {
                    if (pendingImages.keyAt(i) < smallestOutputKey) {
                        pendingImages.removeAt(i);
                    }
                }
            }
        }
    }
}
