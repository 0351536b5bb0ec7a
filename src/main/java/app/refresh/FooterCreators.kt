/*
 * Builds the load-more footer for SmartRefreshLayout. The DEFAULT creator makes a new
 * SpinnerFooter each time a layout asks for one, and that footer is a FrameLayout holding one
 * centred ProgressBar. The layout drives the footer through the RefreshFooter callbacks. Only
 * setNoMoreData changes anything here: it switches the spinner between visible and invisible. The
 * drag, animation and state callbacks do nothing, and onFinish asks for no delay.
 */
package app.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

/** 全局 Footer */
object FooterCreators {
    /** a spinner footer, hidden once there is no more data */
    @JvmField
    val DEFAULT = DefaultRefreshFooterCreator { context, _ -> SpinnerFooter(context) }
}

/** 加载更多 footer: a centred spinner */
class SpinnerFooter(context: Context) : FrameLayout(context), RefreshFooter {
    private val spinner = ProgressBar(context)
    private var noMoreData = false

    init {
        // Converts 24dp to pixels with the screen density and drops the fraction. For example, a
        // density of 2.75 gives a 66 px square.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(spinner, LayoutParams(size, size, Gravity.CENTER))
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        // INVISIBLE rather than GONE, so the spinner keeps its place in the frame while hidden.
        spinner.visibility = if (noMoreData) View.INVISIBLE else View.VISIBLE
        // Returning true tells the layout this footer handles the no-more-data state itself.
        return true
    }

    override fun getView(): View = this
    /**
     * Translate: the footer slides in with the content as it is pulled up, rather than staying
     * fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate
    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
    override fun onReleased(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onStartAnimator(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout, height: Int, maxDragHeight: Int) {}
    /**
     * 0 is the delay in milliseconds the layout waits before it closes the footer, so it closes at
     * once.
     */
    override fun onFinish(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout, success: Boolean): Int = 0
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun isSupportHorizontalDrag(): Boolean = false
    override fun onStateChanged(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout, oldState: RefreshState, newState: RefreshState) {}
}
