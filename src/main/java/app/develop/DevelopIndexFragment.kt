/*
 * Shows the development-center background image, or an empty-state icon and text when the fetched
 * value is empty. onCreate starts the presenter's model request through RxSchedulers, passing a
 * value built from the view's lifecycle provider and ON_DESTROY. A DevelopIndexSubscriber then
 * delivers the data to showIndexImage. The image and empty-state views are lateinit fields set in
 * initViews from the status layout's content, so showIndexImage relies on initViews having run.
 */
package app.develop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import app.ui.StatusFragment
import app.mvp.Presenter
import app.util.RxSchedulers
import app.util.ViewUtils

@Route(path = "/mireRix/DevelopIndexFragment")
class DevelopIndexFragment : StatusFragment(), DevelopIndexView {

    lateinit var ivDevelopIndex: ImageView
    lateinit var mIvNullView: ImageView
    lateinit var mTvNullText: BLTextView

    override fun getRootLayout(): Any =   R.layout.stu_fragment_develop_index

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // All three lookups need statusLayout and its content layout to exist after
        // super.initViews, or !! throws.
        ivDevelopIndex = statusLayout!!.getContentLayout()!!.findViewById(R.id.mIvDevelopIndex)
        mIvNullView = statusLayout!!.getContentLayout()!!.findViewById(R.id.mIvNullView)
        mTvNullText = statusLayout!!.getContentLayout()!!.findViewById(R.id.mTvNullText)
    }

    override fun createPresenter(): Presenter  =  DevelopIndexPresenter(this)

    override fun showIndexImage(imgUrl: Any) {
          // The value is turned into text first; for example, an empty string hides the image and
          // shows the empty-state icon and text.
          if(imgUrl.toString().isNotEmpty()) {
              ivDevelopIndex.visibility = View.VISIBLE
              Glide.with(hostContext).load(imgUrl.toString()).into(ivDevelopIndex)
              ViewUtils.setVisible(mIvNullView, false)
              ViewUtils.setVisible(mTvNullText, false)
          }else{
              ViewUtils.setVisible(ivDevelopIndex, false)
              mIvNullView.visibility = View.VISIBLE
              mTvNullText.visibility = View.VISIBLE
          }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the presenter is null, before it is cast below.
        presenter!!
        // Both casts hold because createPresenter returns DevelopIndexPresenter and its
        // createModel returns DevelopApiImpl.
        val developPresenter = presenter as DevelopIndexPresenter
        RxSchedulers.applySchedulers(
            (developPresenter.model as DevelopApi).fetchDevelopIndex()
                .e(developPresenter.view.lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
        ).c(DevelopIndexSubscriber(developPresenter, developPresenter.view))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
