package app.parent.module.common.util

/** Two digits: 3 gives "03". */
fun Int.padZero(): String = if (this in 0..9) "0$this" else toString()
