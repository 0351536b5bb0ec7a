package com.dalnevia.parent.picker

/** Options of the app's media grid: three columns, gifs marked. */
object PickerOptions {
    @JvmStatic
    fun getInstance(): PickerOptions = this

    fun getSpanCount(): Int = 3

    fun isShowGif(): Boolean = true
}
