package app.medical

/** Submits a pill or oral liquid task: the same dose check and request as [SubmitDoseAction]. */
class SubmitDefaultDrugAction(private val fragment: PublishTaskFragment) : Function4<String, Int, Long, Int, Unit> {

    override fun invoke(drugName: String, times: Int, firstTime: Long, duration: Int) {
        SubmitDoseAction(fragment).invoke(drugName, times, firstTime, duration)
    }
}
