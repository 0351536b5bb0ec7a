package mirerix.edittask

import android.widget.EditText
import android.widget.RadioGroup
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
 * Sends the edited pill, granule or oral liquid task. The dose must stay below 100; the dose,
 * remark and picked images are read from the screen.
 */
class SubmitAmountAction(private val fragment: EditTaskFragment) : Function4<String, Int, Long, Int, Unit> {

    override fun invoke(drugName: String, teacherId: Int, dueTime: Long, useNum: Int) {
        fragment.hideSoftInput()
        val root = fragment.requireView()
        val dose = root.findViewById<EditText>(R.id.mEtUserDose).text.toString().toFloatOrNull()
        if (dose == null || !(dose < 100f)) {
            ToastUtils2.showToast("剂量超出规定范围")
            return
        }
        val remark = root.findViewById<EditText>(R.id.mEtDrugRemark).text.toString()
        val images = (root.findViewById<RecyclerView>(R.id.mRvDrugsImage).adapter as? DrugsImageAdapter)?.images
        val files: List<FileBean> = images?.mapNotNull { it.mediaItem } ?: emptyList()
        val presenter = fragment.presenter as DrugTaskPresenter
        // The editor's own model only loads teachers; the edited task is sent like a new one
        val api: TeacherTrusteeApi = DrugPublishRepository()
        RxSchedulers.applySchedulers(
            api.submitDrugTrustee(
                fragment.hostContext, drugName, fragment.checkedUseType(), dose, fragment.checkedUseTimeType(),
                useNum, remark, teacherId, dueTime, files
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

/** The use mode picked on the edit screen: 1 pills, 2 granules, 3 oral liquid, 4 ointment; 0 when none is checked. */
internal fun EditTaskFragment.checkedUseType(): Int =
    when (requireView().findViewById<RadioGroup>(R.id.mRgUseMode).checkedRadioButtonId) {
        R.id.mRbPills -> 1
        R.id.mRbGranules -> 2
        R.id.mRbOral -> 3
        R.id.mRbOintment -> 4
        else -> 0
    }

/** When the drug is taken: 1 before meals, 2 after meals; 0 when none is checked. */
internal fun EditTaskFragment.checkedUseTimeType(): Int =
    when (requireView().findViewById<RadioGroup>(R.id.mRgUseTimeType).checkedRadioButtonId) {
        R.id.mRbBeforeDinner -> 1
        R.id.mRbAfterDinner -> 2
        else -> 0
    }
