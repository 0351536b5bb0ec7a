/*
 * Opens the media picker in image mode for ChatFragment, with ImageEngine, a fixed picker style
 * and preset options, and sends the selection to a new ImageSelectCallback.
 */
package chat

import com.dalnevia.parent.R
import engine.ImageEngine
import app.ui.click.s_2
import app.ui.click.t_2

class PictureSelectorOpener(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // Set before the picker opens, so that ImageSelectCallback turns every selected item into
        // its own image message.
        fragment.selectMode = 1
        val selectorCreator = t_2(fragment)
        val selector = s_2(selectorCreator, 1)
        selector.b(ImageEngine.create())
        selector.a.r = R.style.picture_WeChat_style_yuya
        androidx.fragment.app.m_2.r(selector)
        selector.a.R = true
        selector.e(true)
        val config = selector.a
        config.X0 = true
        config.a1 = -1
        config.Z0 = true
        config.t = 9
        selector.g(1)
        selector.a.F = 4
        selector.f(30)
        selector.a.y0 = true
        selector.a.e1 = !sh.g_2.a()
        selector.c(false)
        selector.a.s = 2
        selector.d(false)
        val displayConfig = selector.a
        displayConfig.e0 = true
        displayConfig.f0 = true
        displayConfig.Y = false
        displayConfig.j0 = false
        displayConfig.U = false
        selector.a(fragment.ImageSelectCallback())
    }
}
