package app.dialog

import android.content.Context
import app.dialog.base.CenterDialog
import com.dalnevia.parent.R

// 加载的弹窗控件
class LoadingDialog(context: Context) : CenterDialog(context) {

    /**
     * Only the layout differs; all other behavior comes from CenterDialog.
     */
    override val implLayoutId: Int
        get() = R.layout.common_layout_loading_dialog
}
