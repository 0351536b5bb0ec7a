package com.event.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.util.ToastUtils2

/** The app's named event channels (the same channels the other pages post to). */
object MessageBus {

    class Channel internal constructor(private val channel: ToastUtils2.EventChannel) {
        /** Gets the values posted to the channel until [owner] is destroyed. */
        fun observe(owner: LifecycleOwner, block: (Any?) -> Unit) {
            channel.observe(owner, Observer { block(it) })
        }

        fun post(value: Any?) = channel.post(value)
    }

    @JvmStatic
    fun channel(key: String): Channel = Channel(ToastUtils2.channel(key))
}
