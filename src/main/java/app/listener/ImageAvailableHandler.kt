package app.listener

/** Takes each new frame of the reader into the queue, where it waits for its capture result. */
class ImageAvailableHandler(private val queue: ImageReaderQueue) : w.o0_2.a_2 {
    override fun a(reader: w.o0_2) {
        synchronized(queue.lock) {
            if (queue.closed) return
            val image = reader.h() as? CameraImage ?: return
            queue.outputImages.put(image.timestamp, image)
            queue.processPending()
        }
    }
}
