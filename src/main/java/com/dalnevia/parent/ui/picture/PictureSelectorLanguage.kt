/*
 * Answers the picker's language, engine and style queries: current() always returns CHINESE, the
 * three engine getters all return ImageEngine.create(), and both style getters return
 * PictureStyle.defaultStyle(); @JvmStatic lets Java call them without INSTANCE.
 */
package com.dalnevia.parent.ui.picture

import engine.ImageEngine
import pickerstyle.PictureStyle

/** The picture picker's language (Chinese), image engine and look. */
object PictureSelectorLanguage {

    /** 简体中文 */
    const val CHINESE = 0

    @JvmStatic
    fun current(): Int = CHINESE

    @JvmStatic
    fun create(): ImageEngine = ImageEngine.create()

    @JvmStatic
    fun getDefault(): ImageEngine = ImageEngine.create()

    @JvmStatic
    fun createEngine(): ImageEngine = ImageEngine.create()

    @JvmStatic
    fun pictureStyle(): PictureStyle = PictureStyle.defaultStyle()

    @JvmStatic
    fun cropStyle(): PictureStyle = PictureStyle.defaultStyle()
}
