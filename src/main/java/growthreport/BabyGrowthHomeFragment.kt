package growthreport

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.evaluationreport.EvaluationReportFragment
import app.ui.SwipeBackFragment

/**
 * 成长报告: the baby's growth reports, i.e. the monthly evaluation reports, shown in this page.
 */
class BabyGrowthHomeFragment : SwipeBackFragment() {

    /** The reports' container; the swipe-back frame wraps it, so initViews' root view is not it. */
    private var container: FrameLayout? = null

    /** The container's view id, kept across recreation so restored child fragments find their container. */
    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun getRootLayout(): Any = FrameLayout(requireContext()).apply {
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        id = containerId
    }.also { container = it }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        if (savedInstanceState == null && childFragmentManager.findFragmentByTag(TAG_REPORTS) == null) {
            val reports = EvaluationReportFragment()
            reports.arguments = arguments
            childFragmentManager.beginTransaction()
                .replace(container!!.id, reports, TAG_REPORTS)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG_REPORTS = "growth_reports"
        private const val KEY_CONTAINER_ID = "growth_reports_container_id"
    }
}
