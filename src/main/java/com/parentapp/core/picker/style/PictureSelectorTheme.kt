package com.parentapp.core.picker.style

import pickerstyle.PictureStyle

/** The picture picker's look; every style is the WeChat-like one, the window animation the default (0). */
object PictureSelectorTheme {

    @JvmStatic
    fun defaultStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun randomStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun windowAnimationStyle(): Int = 0
}
