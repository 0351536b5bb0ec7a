/*
 * Report screen: tapping mTvReport checks the content field, shows a toast and stops if it is
 * empty, and otherwise opens a confirm dialog. That dialog's confirm handler is a
 * ComplainConfirmAction bound to this fragment.
 */
package student.complain

import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLButton
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import app.ui.SwipeBackFragment
import app.dialog.showConfirmDialog
import app.util.ViewUtils

@Route(path="/student/ComplainFragment")
internal class ComplainFragment : SwipeBackFragment() {
    /**
     * Null before the view exists or if the layout has no mTitleBar.
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)
    }

    override fun getRootLayout(): Any {
        return R.layout.stu_fragment_complain
    }

    override fun initData() {
        ViewUtils.onClick(requireView().findViewById<BLButton>(R.id.mTvReport)) {
            // Blocks when the report content is empty, whatever the phone field holds.
            if (requireView().findViewById<EditText>(R.id.mEtContent).text.isNullOrEmpty()) {
                ToastUtils.show("请输入举报内容!")
                return@onClick
            }
            // This click handler submits nothing itself; the step after confirmation is left to
            // ComplainConfirmAction.
            showConfirmDialog(hostContext, content = "确定投诉或举报吗？", onConfirm = ComplainConfirmAction(this))
        }
    }
}
