package app.slide

import android.view.View

/**
 * 类描述：视图显示/隐藏动画的基类. prepare() moves the view to its hidden place, animateShow() and
 * animateHide() run the animations.
 */
abstract class ViewAnimatorBase(@JvmField val view: View, @JvmField val gravity: Int) {

    abstract fun prepare()

    abstract fun animateShow()

    abstract fun animateHide()
}
