/*
 * Submits an external-drug post. After checking the interval limit, it calls the repository's
 * submitExternalDrugTrustee directly instead of going through a presenter method. The request is
 * bound to the view's ON_DESTROY, and the result is reported through PublishResultCallback.
 */
package app.medical

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.util.RxSchedulers
import app.util.ToastUtils2

// ── 外用药发布提交 ──

class SubmitDrugAction(
    private val fragment: PublishTaskFragment,
    private val intervalHours: String
) : Function4<String, Int, Long, Int, Unit> {

    override fun invoke(drugName: String, times: Int, firstTime: Long, duration: Int) {
        fragment.hideSoftInput()
        // For example, "12" passes and "12.5" is refused with a toast; NaN also passes, since the
        // comparison is false.
        if (intervalHours.toFloat() > 12.0f) {
            ToastUtils2.showToast("时间间隔不能超过12小时")
            return
        }
        val presenter = fragment.presenter as DrugPublishPresenter
        val context: Context = fragment.hostContext
        val useMode = fragment.useMode
        // Kept as raw text, because the target parameter at this position is a String.
        val dosePerTimes = fragment.etDrugsContentExternal.text.toString()
        val hourlyInterval = intervalHours.toFloat()
        val selectedPeople = fragment.getAdapter().fileBeans()
        // By position, duration fills frequency, dosePerTimes fills doseUnit, hourlyInterval fills
        // apiUseDesc and times fills duration.
        RxSchedulers.applySchedulers(
            (presenter.model as TeacherTrusteeApi).submitExternalDrugTrustee(
                context, drugName, useMode, duration, dosePerTimes,
                hourlyInterval, times, firstTime, selectedPeople
            )
                .compose((presenter.view as PublishTaskView).getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        )
            .subscribe(PublishResultCallback(presenter, presenter.view as PublishTaskView))
    }
}
