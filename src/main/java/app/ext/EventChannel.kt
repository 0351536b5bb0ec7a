package app.ext

import app.util.ToastUtils2

/** The app-wide event channel named key (posts reach its observers on the main thread). */
fun eventChannel(key: String): ToastUtils2.EventChannel = ToastUtils2.channel(key)
