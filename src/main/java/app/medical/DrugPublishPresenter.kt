/*
 * Presenter for the publish screen that sends a drug trustee request through the repository and
 * reports the outcome back to the view. submitDose hands the form values to the model's
 * submitDrugTrustee, applies the scheduler setup, and binds the stream to the view's ON_DESTROY.
 * Success calls onPublishSuccess and failure shows the message. The teachers field is a cache that
 * stays null until something assigns it.
 */
package app.medical

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.model.task.Teacher
import app.network.Response
import app.util.RxSchedulers

class DrugPublishPresenter(
    view: PublishTaskView,
) : BaseController<PublishTaskView, BaseApiContract>(view) {

    // ── 模型创建 ──

    override fun createModel(): BaseApiContract = DrugPublishRepository()

    // ── Teacher 列表缓存 ──

    var teachers: List<Teacher>? = null

    fun submitDose(
        context: Context,
        drugName: String,
        useMode: Int,
        dose: Float,
        frequency: Int,
        doseUnit: Int,
        apiUseDesc: String,
        duration: Int,
        firstTime: Long,
        imageUrls: List<FileBean>
    ) {
        // createModel returns DrugPublishRepository, which implements TeacherTrusteeApi, so this
        // cast holds while that stays the model.
        val trusteeModel = model as TeacherTrusteeApi
        val currentView = view as PublishTaskView
        // Arguments pass by position into submitDrugTrustee, so any reordering must match on both
        // sides.
        RxSchedulers.applySchedulers(
            trusteeModel.submitDrugTrustee(
                context, drugName, useMode, dose, frequency,
                doseUnit, apiUseDesc, duration, firstTime, imageUrls
            )
                .compose(currentView.getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        )
            .subscribe(object : ViewObserver<ApiResult<Any>>(currentView) {
                // The view is read from the presenter when the callback runs, not captured when
                // subscribing.
                override fun onFailure(e: Throwable, msg: String) {
                    (this@DrugPublishPresenter.view as PublishTaskView).showMessage(msg)
                }

                override fun onResponse(response: Response<ApiResult<Any>>) {
                    (this@DrugPublishPresenter.view as PublishTaskView).onPublishSuccess()
                }
            })
    }
}
