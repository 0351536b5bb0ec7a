/*
 * Takes the checked name, teacher, deadline and count, reads the dose from the fragment, and
 * submits only when the dose is below 10. For example, 9.5 submits, while 10 or 12 shows the
 * out-of-range toast.
 */
package app.medical

import app.util.ToastUtils2

class SubmitDrugCallback(private val fragment: PublishTaskFragment) : (String, Int, Long, Int) -> Unit {

    override fun invoke(name: String, teacherId: Int, dueTime: Long, useNum: Int) {
        fragment.hideSoftInput()
        val dose = fragment.etUserDose.text.toString().toFloat()
        if (dose < 10) {
            val p = (fragment.presenter!! as DrugPublishPresenter)
            // Passes the adapter's current items along as the attachments.
            p.submitDose(fragment.hostContext, name, fragment.useMode, dose, fragment.drugUnit, useNum, fragment.etDrugRemark.text.toString(), teacherId, dueTime, fragment.getAdapter().items)
        } else {
            ToastUtils2.show("剂量超出规定范围")
        }
    }
}
