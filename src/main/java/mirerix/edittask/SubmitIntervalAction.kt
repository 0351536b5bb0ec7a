package mirerix.edittask

import android.widget.EditText
import androidx.activity.result.c_2
import androidx.recyclerview.widget.RecyclerView
import app.medical.DrugPublishRepository
import app.medical.TeacherTrusteeApi
import app.util.RxSchedulers
import com.dalnevia.parent.R
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.picker.FileBean
import media.DrugsImageAdapter
import app.util.ToastUtils2

/**
 * Sends the edited ointment (external use) task. The interval between uses may be at most 12
 * hours; the dose text and picked images are read from the screen.
 */
class SubmitIntervalAction(private val fragment: EditTaskFragment, private val intervalHours: String) :
    Function4<String, Int, Long, Int, Unit> {

    override fun invoke(drugName: String, times: Int, firstTime: Long, duration: Int) {
        fragment.hideSoftInput()
        val hours = intervalHours.toFloatOrNull()
        if (hours == null || hours > 12.0f) {
            ToastUtils2.showToast("时间间隔不能超过12小时")
            return
        }
        val root = fragment.requireView()
        val dosePerTimes = root.findViewById<EditText>(R.id.mEtDrugsContentExternal).text.toString()
        val images = (root.findViewById<RecyclerView>(R.id.mRvDrugsImage).adapter as? DrugsImageAdapter)?.images
        val files: List<FileBean> = images?.mapNotNull { it.mediaItem } ?: emptyList()
        val presenter = fragment.presenter as DrugTaskPresenter
        // The editor's own model only loads teachers; the edited task is sent like a new one
        val api: TeacherTrusteeApi = DrugPublishRepository()
        RxSchedulers.applySchedulers(
            api.submitExternalDrugTrustee(
                fragment.hostContext, drugName, fragment.checkedUseType(), duration, dosePerTimes,
                hours, times, firstTime, files
            )
        ).subscribe(object : c_2<ApiResult<Any>>() {
            override fun W(response: kd.d<ApiResult<Any>>) {
                presenter.mView.onSubmitSuccess()
            }

            override fun V(e: Throwable, msg: String) {
                presenter.mView.showMessage(msg)
            }
        })
    }
}
