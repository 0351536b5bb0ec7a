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

    override fun getRootLayout(): Any = FrameLayout(requireContext()).apply { id = View.generateViewId() }.also { container = it }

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
    }
}
