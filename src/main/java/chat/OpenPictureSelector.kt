/*
 * Opens the picture selector from ChatFragment, configured with GlideEngine, a WeChat style theme
 * and a set of fixed options, and routes the selection to the fragment's ImageSelectCallback.
 */
package chat

import androidx.fragment.app.m_2
import app.build.BuildConfig
import app.engine.GlideEngine
import com.dalnevia.parent.R
import app.ui.click.s_2
import app.ui.click.t_2

// 打开相册选择器，选择结果交给 ChatFragment 处理
class OpenPictureSelector(
    private val chatFragment: ChatFragment
) : () -> Unit {

    override fun invoke() {
        // The mode is stored on the fragment before the selector opens.
        chatFragment.selectMode = 2

        val selectionModel = s_2(t_2(chatFragment), 2)
        // 图片加载引擎
        selectionModel.b(GlideEngine.createGlideEngine())
        selectionModel.a.r = R.style.picture_WeChat_style_yuya
        m_2.r(selectionModel)
        selectionModel.a.R = true
        selectionModel.e(false)
        selectionModel.a.X0 = true
        selectionModel.a.a1 = -1
        selectionModel.a.Z0 = true
        selectionModel.g(1)
        selectionModel.a.F = 4
        selectionModel.f(30)
        selectionModel.a.y0 = true
        // This flag is on in every build type except development.
        selectionModel.a.e1 = !BuildConfig.buildType_Development
        selectionModel.c(false)
        selectionModel.a.s = 1
        selectionModel.d(false)
        selectionModel.a.f0 = true
        selectionModel.a.Y = false
        selectionModel.a.j0 = false
        selectionModel.a.U = false
        // 选择结果回调
        selectionModel.a(chatFragment.ImageSelectCallback())
    }
}
