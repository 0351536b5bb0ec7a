package mirerix.edittask

/**
 * Sends the edited granule task. Granules use the same dose, remark and image inputs as pills and
 * oral liquids, so the sending is the same as [SubmitAmountAction]'s; the use type read from the
 * screen is 2.
 */
class SubmitDoseAction(fragment: EditTaskFragment) :
    Function4<String, Int, Long, Int, Unit> by SubmitAmountAction(fragment)
