/*
 * Serves as an (Int) -> Unit callback that forwards a selected index to the held ChatFragment,
 * ignoring any index other than 0 and 1.
 */
package com.dalnevia.parent.message.chat

/**
 * 选项 0 选择图片，选项 1 选择视频
 */
class MediaChoiceListener(private val fragment: ChatFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when(position) {
            0 -> {
                fragment.choosePhoto()
            }
            1 -> {
                fragment.chooseVideo()
            }
        }
    }
}
