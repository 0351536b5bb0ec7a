/*
 * Shows a live-detail screen whose cover image comes from a network request. In initViews the
 * fragment takes the model from its LiveDetailPresenter, requests details for expertId, runs the
 * request through RxSchedulers.applySchedulers, and subscribes a LiveDetailObserver. The observer
 * hands non-null data back to showLiveDetail, which loads coverImg into mIvLive with Glide.
 */
package expert.livedetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.mvp.Presenter
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.LiveDetailBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.RxSchedulers

/**
 * 直播详情
 */
@Route(path = "/expert/LiveDetailFragment")
class LiveDetailFragment : BaseSwipeBackFragment(), LiveDetailView {

    /**
     * Read once, on first use; with no arguments or no "extra_expert_detail" key the id is 0.
     */
    private val expertId: Int by lazy {
        arguments?.getInt("extra_expert_detail", 0) ?: 0
    }

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun getRootLayout(): Any = R.layout.expert_layout_live_detail

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        val liveDetailPresenter = presenter as LiveDetailPresenter
        RxSchedulers.applySchedulers((liveDetailPresenter.model as LiveDetailApi).fetchLiveDetail(expertId)
                .e((liveDetailPresenter.view as LiveDetailView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY)))
                .c(LiveDetailObserver(liveDetailPresenter, liveDetailPresenter.view as LiveDetailView))
    }

    override fun createPresenter(): Presenter = LiveDetailPresenter(this)

    override fun showLiveDetail(bean: LiveDetailBean) {
        // requireView throws if the fragment has no view when the result arrives.
        Glide.with(getHostContext()).load(bean.coverImg).into(requireView().findViewById<ImageView>(R.id.mIvLive))
    }
}
