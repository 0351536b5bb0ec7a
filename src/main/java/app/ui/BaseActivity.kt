/*
 * Hosts every page as a fragment inside one FrameLayout container, and sends back handling,
 * animations and touch gating through a gf.e_2 delegate built lazily. onCreate fills the
 * delegate's e and f first. It then creates the container and, only on a fresh start, passes
 * createFirstFragment to the delegate's e with root_container_id; after a restore nothing is added
 * here. One t9.e_2 holder per activity is shared through the static map keyed by toString() and
 * released in onDestroy. A mode read from gf.a_2 either registers a sensor listener (mode 1,
 * removed in onDestroy) or adds a draggable stack view (mode 2).
 */
package app.ui

import android.hardware.SensorManager
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalnevia.parent.R

/** 基础Activity，以Fragment栈的方式承载页面 */
abstract class BaseActivity : e.h(), gf.b_2 {
    /**
     * Built only on first access to delegate, so gf.e_2 receives the activity after construction
     * has finished.
     */
    private val delegateLazy = lazy {
        gf.e_2(this)
    }

    var stateHolder: t9.e_2? = null

    abstract fun createFirstFragment(): gf.c_2

    override fun s(): gf.e_2 {
        return delegate
    }

    /**
     * 构建Fragment转场动画
     */
    override fun h(): hf.c_2 {
        delegate
        return hf.b_2()
    }

    /**
     * 获取设置的全局动画
     */
    override fun t(): hf.c_2 {
        val animator = delegate.f
        return hf.c_2(animator.a, animator.b, animator.c, animator.d)
    }

    val delegate: gf.e_2
        get() = delegateLazy.value

    /**
     * 处理回退事件
     */
    override fun g() {
        val activityDelegate = delegate
        // With more than one entry, one page is popped through the delegate's e. When only one
        // entry is left, it is not popped; the activity finishes with its exit transition instead.
        if (activityDelegate.a().backStackEntryCount > 1) {
            val transactionDelegate = activityDelegate.e
            val fragmentManager = activityDelegate.a()
            transactionDelegate.e(fragmentManager, gf.u_2(transactionDelegate, 1, fragmentManager, fragmentManager))
        } else {
            activityDelegate.b.finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityDelegate = delegate
        // e is created only while still null, so a value that is already set is kept. f is then
        // taken from a.h(), and t() later copies its a, b, c and d.
        if (activityDelegate.e == null) {
            activityDelegate.e = gf.i_2(activityDelegate.a)
        }
        activityDelegate.f = activityDelegate.a.h()
        val debugStackDelegate = activityDelegate.h
        val mode = gf.a_2.a().a
        if (mode == 1) {
            // 模式 1：注册加速度传感器监听
            val sensorManager = debugStackDelegate.a.getSystemService("sensor") as SensorManager
            debugStackDelegate.b = sensorManager
            sensorManager.registerListener(debugStackDelegate, sensorManager.getDefaultSensor(1), 3)
        }
        val containerView = FrameLayout(this)
        containerView.id = R.id.root_container_id
        setContentView(containerView)
        if (savedInstanceState == null) {
            val firstFragment = createFirstFragment()
            val rootDelegate = delegate
            val transactionDelegate = rootDelegate.e
            val fragmentManager = rootDelegate.a()
            transactionDelegate.e(
                fragmentManager,
                gf.q_2(
                    transactionDelegate, 4, fragmentManager, R.id.root_container_id,
                    firstFragment, fragmentManager, true, false
                )
            )
        }

        // Because the key is this activity's toString(), an existing entry for this instance is
        // reused rather than replaced. onDestroy calls b() on the holder and clears the field.
        var holder = t9.e_2.r[toString()]
        if (holder == null) {
            holder = t9.e_2(this)
            t9.e_2.r[toString()] = holder
        }
        stateHolder = holder
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 仅在允许点击时分发触摸事件
        return try {
            // When delegate.d is false (a page transaction runs), touches are swallowed and reported
            // as consumed. An exception thrown during dispatch is printed and the event also counts
            // as consumed.
            !delegate.d || super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun onBackPressed() {
        val activityDelegate = delegate
        // super.onBackPressed is not called here. The press goes to the delegate's e.d with a gf.d
        // built from the same delegate and its a().
        activityDelegate.e.d.a(gf.d(activityDelegate, 3, activityDelegate.a()))
    }

    override fun onDestroy() {
        super.onDestroy()
        val debugStackDelegate = delegate.h
        val sensorManager = debugStackDelegate.b
        // In the shown code, b is set only by the mode 1 branch of onCreate, so in other modes the
        // unregister step is skipped.
        if (sensorManager != null) {
            sensorManager.unregisterListener(debugStackDelegate)
        }
        stateHolder?.b()
        stateHolder = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val debugStackDelegate = delegate.h
        val mode = gf.a_2.a().a
        if (mode == 2) {
            // 模式 2：在右上角显示栈视图按钮
            val contentView = debugStackDelegate.a.findViewById<View>(android.R.id.content)
            if (contentView is FrameLayout) {
                val stackView = ImageView(debugStackDelegate.a)
                stackView.setImageResource(R.drawable.fragmentation_ic_stack)
                val params = FrameLayout.LayoutParams(-2, -2)
                params.gravity = 8388613
                // The margin is 18 converted to pixels with the display metrics. If that gives 54,
                // the view sits 378 from the top and 54 from the side, and the touch listener
                // receives 13 after integer division.
                val margin = TypedValue.applyDimension(
                    1, 18.0f, debugStackDelegate.a.resources.displayMetrics
                ).toInt()
                params.topMargin = margin * 7
                params.rightMargin = margin
                stackView.layoutParams = params
                contentView.addView(stackView)
                stackView.setOnTouchListener(debugStackDelegate.a_2(stackView, margin / 4))
                stackView.setOnClickListener(if_.c_2(debugStackDelegate))
            }
        }
    }
}
