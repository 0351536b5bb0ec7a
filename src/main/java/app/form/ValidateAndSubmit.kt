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
    AppUtils.validateAndSubmit(name, teacherId, deadline, quantity, onSubmit.asAppFunction())
}

/** Same check with the drug name as receiver. */
fun CharSequence?.validateAndSubmit(
    teacherId: Int,
    deadline: Long,
    quantity: Int,
    onSubmit: Function4<String, Int, Long, Int, Unit>
) {
    AppUtils.validateAndSubmit(this, teacherId, deadline, quantity, onSubmit.asAppFunction())
}

/** The submit action as the app's own four-argument callable, which AppUtils takes. */
private fun Function4<String, Int, Long, Int, Unit>.asAppFunction() =
    object : app.function.Function4<String, Int, Long, Int, Unit> {
        override fun invoke(p1: String, p2: Int, p3: Long, p4: Int) = this@asAppFunction(p1, p2, p3, p4)
    }
