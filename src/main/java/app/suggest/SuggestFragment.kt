/*
 * Hosts a page with a title bar and a submit button. Tapping submit opens a confirm dialog, and
 * the confirm path is handled by SuggestSetupLambda, which receives this fragment.
 */
package app.suggest

import app.dialog.showConfirmDialog
import app.ui.SwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import app.view.click
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.teacher_fragment_suggest.*

@Route(path = "/student/SuggestFragment")
class SuggestFragment :
    SwipeBackFragment() {

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun getRootLayout(): Any {
        // Returned as Any; here it is a layout resource id.
        return R.layout.teacher_fragment_suggest
    }

    override fun initData() {
        mTvSubmit.click {
            showConfirmDialog(
                hostContext,
                content = "确定提交吗？", onConfirm = SuggestSetupLambda(this)
            )
        }
    }
}
