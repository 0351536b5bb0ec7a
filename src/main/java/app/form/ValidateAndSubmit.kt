package app.form

import app.util.AppUtils

/**
 * 校验表单并提交: the drug name, teacher, deadline and quantity are checked in that order and
 * onSubmit gets them once all are set.
 */
fun validateAndSubmit(
    name: CharSequence?,
    teacherId: Int,
    deadline: Long,
    quantity: Int,
    onSubmit: Function4<String, Int, Long, Int, Unit>
) {
    AppUtils.validateAndSubmit(name, teacherId, deadline, quantity, onSubmit)
}

/** Same check with the drug name as receiver. */
fun CharSequence?.validateAndSubmit(
    teacherId: Int,
    deadline: Long,
    quantity: Int,
    onSubmit: Function4<String, Int, Long, Int, Unit>
) {
    AppUtils.validateAndSubmit(this, teacherId, deadline, quantity, onSubmit)
}
