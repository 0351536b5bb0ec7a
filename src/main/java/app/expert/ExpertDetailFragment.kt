/*
 * Shows one expert's profile with head image, name, synopsis and job text, plus a consulting
 * button that opens the chat screen. The expert from the fragment arguments supplies only the id.
 * initViews sends that id through the presenter's model via RxSchedulers, and
 * ExpertDetailSubscriber hands the fetched ExpertDataBean to showExpertDetail. showExpertDetail
 * fills the views through the expert_layout_detail synthetic accessors.
 */
package app.expert

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.TitleBar
import app.ui.BaseSwipeBackFragment
import app.mvp.Presenter
import app.function.Router
import app.image.badge.ImageStyles
import app.util.RxSchedulers
import app.util.StringUtils
import app.util.ViewUtils
import kotlinx.android.synthetic.main.expert_layout_detail.*
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/expert/ExpertDetailFragment")
class ExpertDetailFragment : BaseSwipeBackFragment(), ExpertDetailView {

    /**
     * Read once on first use; without arguments or that key, a default ExpertDataBean is used, and
     * its id is what gets requested.
     */
    private val expertData: ExpertDataBean by lazy {
        arguments?.getParcelable<ExpertDataBean>("extra_expert_detail") ?:  ExpertDataBean()
    }

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun getRootLayout(): Any = R.layout.expert_layout_detail

    override fun createPresenter(): Presenter = ExpertDetailPresenter(this)

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // The casts hold because createPresenter returns ExpertDetailPresenter, whose createModel
        // returns ExpertDetailApiImpl.
        val expertPresenter = presenter as ExpertDetailPresenter
        val id  = expertData.id
        RxSchedulers.applySchedulers(
            (expertPresenter.model as ExpertDetailApi).fetchExpertData(id)
                .e(expertPresenter.view.lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
        ).c(ExpertDetailSubscriber(expertPresenter, expertPresenter.view))
    }

    override fun showExpertDetail(t: ExpertDataBean) {

       ViewUtils.onClick(mTvConsulting) {
           // Opens chat with the fetched bean t under extra_expert_to_chat; the Router result must
           // be an ISupportFragment or the cast throws.
           start(Router.navigation("/msg/ChatFragment", j3.b_2.w("extra_expert_to_chat" to t)) as ISupportFragment, ISupportFragment.SINGLETOP)
        }

        val expertHead: SketchImageView = mIvExpertHead
        val headUrl: String = t.headUrl
        val context = expertHead.context
        // head options with 5dp rounded corners
        val options = ImageStyles.createOptions(context, 104)
        options.s = hi.c_2(AutoSizeUtils.dp2px(context, 5f).toFloat())
        val request = Sketch.c(context).a(headUrl, expertHead)
        request.e.g(R.drawable.place_bg)
        request.e.f(R.drawable.place_bg)
        request.e.h(R.drawable.place_bg)
        request.b()
        request.e.e(options)
        request.a()
      // Name and synopsis fall back to -- when StringUtils.isNotEmpty rejects them; describe below
      // has no such fallback.
      if(StringUtils.isNotEmpty(t.realName)) {
          mTvExpertDetailName.text = t.realName
      }else{
          mTvExpertDetailName.text = "--"
      }

        if(StringUtils.isNotEmpty(t.synopsis)) {
            mTvExpertDetailTitle.text = t.synopsis
        }else{
            mTvExpertDetailTitle.text = "--"
        }

        mTvJob.text = t.describe

    }

}
