/*
 * Publishes the typed text with the selected files. It hides the keyboard and stops with a toast
 * when both are empty. Otherwise it subscribes GrowthSubmitObserver to the upload observable, with
 * RxSchedulers applied and bound to the view's lifecycle.
 */
package growth.handbook

import app.util.RxSchedulers
import com.hjq.toast.ToastUtils

class PublishClickHandler(val fragment: AddGrowthHandbookFragment) : (String) -> Unit{

    override fun invoke(growthHandbook: String) {
        fragment.hideSoftInput()
        // Text alone or files alone is enough to publish.
        if (growthHandbook.isEmpty() && fragment.mediaAdapter.selectedItems.size == 0) {
            ToastUtils.show("请输入内容...")
            return
        }

        val presenter = fragment.presenter as GrowthPresenter


        val context = fragment.hostContext
        val fileList = fragment.mediaAdapter.selectedItems
        val model = presenter.model as GrowthApi
        val observable = RxSchedulers.applySchedulers(model.uploadGrowthHandbook(context, growthHandbook, fileList))
            .e((presenter.view as GrowthView).lifecycleProvider().d())
        val view = presenter.view as GrowthView
        observable.c(GrowthSubmitObserver(presenter, view))
    }
}
