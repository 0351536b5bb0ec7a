/*
 * Screen at route "/msg/BulletinDetailFragment" that shows one bulletin's title, date and content.
 * initViews binds three text views from the status layout's content area. initData asks the
 * BulletinDetailPresenter for the bulletin named by the extra_id argument, and the result comes
 * back through showBulletinDetail. Because the views are lateinit, they must be bound before that
 * callback runs.
 */
package bulletin

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.message.BulletinDetail
import com.dalnevia.parent.ui.widget.TitleBar
import app.ui.StatusFragment

/**
 * 公告详情
 */
@Route(path = "/msg/BulletinDetailFragment")
class BulletinDetailFragment : StatusFragment(), BulletinDetailView {

    private lateinit var mTvBulletinTitle: AppCompatTextView
    private lateinit var mTvDate: AppCompatTextView
    private lateinit var mTvContent: AppCompatTextView

    /**
     * This is read once, on first use. A missing bundle yields 0, and Bundle.getInt also returns 0
     * when the key is absent.
     */
    private val extraId by lazy { arguments?.getInt("extra_id") ?: 0 }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun getRootLayout(): Any {
        return R.layout.msg_fragment_bulletin_detail
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
        super.initViews(bundle, rootView)
        mTvBulletinTitle = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvBulletinTitle)
        mTvDate = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvDate)
        mTvContent = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvContent)
    }

    override fun initData() {
        getFragmentDelegate2()
        (getPresenter() as BulletinDetailPresenter).getBulletinDetail(extraId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An empty field leaves whatever text the view already shows instead of clearing it.
     */
    override fun showBulletinDetail(detail: BulletinDetail) {
        if (detail.title.isNotEmpty()) {
            mTvBulletinTitle.text = detail.title
        }
        if (detail.createTime.isNotEmpty()) {
            mTvDate.text = detail.createTime
        }
        if (detail.content.isNotEmpty()) {
            mTvContent.text = detail.content
        }
    }

    override fun createPresenter() = BulletinDetailPresenter(this)

    fun isTitleBarEnabled(): Boolean {
        return true
    }
}
