/*
 * Submits an oral dose. It reads the dose, mode, unit, remark and attached files from the fragment
 * and passes them, with the picked schedule, to the presenter's submitDose.
 */
package app.medical

import android.content.Context
import app.util.ToastUtils2

class SubmitDoseAction(
    private val fragment: PublishTaskFragment
) : Function4<String, Int, Long, Int, Unit> {

    override fun invoke(drugName: String, times: Int, firstTime: Long, duration: Int) {
        fragment.hideSoftInput()
        // toFloat throws NumberFormatException for empty or non-numeric text.
        val dose = fragment.etUserDose.text.toString().toFloat()
        // Written as a negated check, so NaN is refused too; 99.9 passes, while 100 or more stops
        // here with a toast.
        if (!(dose < 100f)) {
            ToastUtils2.showToast("剂量超出规定范围")
            return
        }
        val presenter = fragment.presenter as DrugPublishPresenter
        val context: Context = fragment.hostContext
        val useMode = fragment.useMode
        val doseUnit = fragment.drugUnit
        val useRemark = fragment.etDrugRemark.text.toString()
        val selectedPeople = fragment.getAdapter().fileBeans()
        // By position, doseUnit fills frequency, duration fills doseUnit, useRemark fills
        // apiUseDesc and times fills duration.
        presenter.submitDose(
            context, drugName, useMode, dose, doseUnit,
            duration, useRemark, times, firstTime, selectedPeople
        )
    }
}
