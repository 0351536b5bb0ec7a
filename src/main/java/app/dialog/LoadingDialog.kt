package app.dialog

import android.content.Context
import com.dalnevia.parent.R

// 加载的弹窗控件
class LoadingDialog(context: Context) : qa.e_2(context) {

    /**
     * Only the layout differs; all other behavior comes from qa.e_2.
     */
    override fun getImplLayoutId(): Int = R.layout.common_layout_loading_dialog
}
