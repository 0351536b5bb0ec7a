package common.kit.app.ui.popup

import android.content.Context
import com.dalnevia.parent.R

/** 加载中的弹窗: the loading layout in the middle of the screen. */
class LoadingPopupView(context: Context) : c.w.a.g.b_2(context) {

    override fun getImplLayoutId(): Int = R.layout.common_layout_loading_dialog
}
