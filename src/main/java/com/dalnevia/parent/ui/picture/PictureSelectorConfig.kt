/*
 * Answers the picture picker's setup calls under several names: pictureStyle, getStyle, uiStyle,
 * cropStyle and getCropStyle all return PictureStyle.defaultStyle(), so the crop screen and the
 * main screens share one look, and Java callers reach every member as a static.
 */
package com.dalnevia.parent.ui.picture

import engine.ImageEngine
import pickerstyle.PictureStyle

/** The picture picker's look (the WeChat-like style everywhere), engine and window animation (0: default). */
object PictureSelectorConfig {

    @JvmStatic
    fun pictureStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun getStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun uiStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun cropStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun getCropStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun windowAnimationStyle(): Int = 0

    @JvmStatic
    fun createEngine(): ImageEngine = ImageEngine.create()
}
