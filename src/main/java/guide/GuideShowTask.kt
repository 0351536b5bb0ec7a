package guide

/**
 * Shows the guide once the screen has been laid out and counts the showing under its label.
 */
class GuideShowTask(private val helper: GuideHelper, private val shownCount: Int) : Runnable {
    override fun run() {
        helper.show()
        helper.preferences.edit().putInt(helper.label, shownCount + 1).apply()
    }
}
