package mirerix.edittask

import android.widget.EditText
import androidx.activity.result.c_2
import androidx.recyclerview.widget.RecyclerView
import app.medical.TeacherTrusteeApi
import app.util.RxSchedulers
import com.dalnevia.parent.R
import com.dalnevia.parent.model.ApiResult
import media.DrugsImageAdapter
import toast.ToastUtils2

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
        val files = images?.mapNotNull { it.mediaItem } ?: emptyList()
        val presenter = fragment.presenter as DrugTaskPresenter
        val api = presenter.model as TeacherTrusteeApi
        RxSchedulers.applySchedulers(
            api.submitDrugTrustee(
                fragment.hostContext, drugName, fragment.useType, dose, fragment.useTimeTypeSelected,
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
