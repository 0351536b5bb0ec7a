// Stand-in for SmartRefreshLayout's auto-refresh Runnable (shrunk name pb.a_2): runs the layout's autoRefresh with the given drag rate and duration.
package pb

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class a_2(
    private val layout: SmartRefreshLayout,
    private val dragRate: Float,
    private val duration: Int,
    private val animationOnly: Boolean,
) : Runnable {
    override fun run() {
        layout.autoRefresh(0, duration, dragRate, animationOnly)
    }
}
