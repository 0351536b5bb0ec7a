// Stand-in for SmartRefreshLayout's RefreshHeader under its shrunk name qb.f_2: the kernel's callbacks are handed to the shrunk ones (b = onInitialized, i = onStateChanged, l = onMoving, g = onReleased, c = onStartAnimator, a = onFinish, n = isSupportHorizontalDrag).
package qb

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

interface f_2 : RefreshHeader {
    fun b(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    fun i(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    fun l(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    fun g(percent: Float, offset: Int, height: Int) {}

    fun c(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    /** onReleased (layout, height, max) */
    fun q(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    /** onFinish: ms before the header closes */
    fun a(refreshLayout: RefreshLayout, success: Boolean): Int = 0

    fun n(): Boolean = false

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) = b(kernel, height, maxDragHeight)

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) =
        i(refreshLayout, oldState, newState)

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) =
        l(isDragging, percent, offset, height, maxDragHeight)

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = q(refreshLayout, height, maxDragHeight)

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = c(refreshLayout, height, maxDragHeight)

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = a(refreshLayout, success)

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) = g(percentX, offsetX, offsetMax)

    override fun isSupportHorizontalDrag(): Boolean = n()
}
