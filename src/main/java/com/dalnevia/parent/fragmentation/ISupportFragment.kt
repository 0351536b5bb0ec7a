package com.dalnevia.parent.fragmentation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 栈内页面接口。gf.c_2 is the same interface under its shrunk name: the shrunk members
 * (s, h, g, F, N, G, c1, t0, w1, x1) and the named ones both have defaults, and the stack calls both.
 */
interface ISupportFragment {

    /** 页面栈委托 (shrunk name s) */
    fun s(): gf.f_2 = getFragmentDelegate()

    fun getFragmentDelegate(): gf.f_2 = gf.f_2.of(this as Fragment)

    val supportDelegate: gf.f_2
        get() = s()

    fun supportDelegate(): gf.f_2 = s()

    val _mActivity: FragmentActivity
        get() = (this as Fragment).requireActivity()

    val supportActivity: FragmentActivity
        get() = _mActivity

    /** 转场动画 (shrunk name h); null keeps the activity's animator */
    fun h(): hf.c_2? = createSwipeBackDelegate()

    fun createSwipeBackDelegate(): hf.c_2? = createTransitionConfig()

    fun createTransitionConfig(): hf.c_2? = createAnimator()

    fun createAnimator(): hf.c_2? = onCreateFragmentAnimator()

    fun onCreateFragmentAnimator(): hf.c_2? = null

    /** 返回键 (shrunk name g); true consumes the event */
    fun g(): Boolean = false

    fun onBackPressedSupport(): Boolean = false

    fun onBackPressed(): Boolean = false

    /** 返回键 under the name the swipe-back pages use; true consumes the event */
    fun isSwipeBackSupported(): Boolean = s().getSupportState().supported

    /** 是否对用户可见 (shrunk name F) */
    fun F(): Boolean = s().d().a

    fun isSupportVisible(): Boolean = F()

    /** 可见 (shrunk name N) */
    fun N() {}

    fun onSupportVisible() {}

    fun onResumeTitleBar() {}

    /** 不可见 (shrunk name w1) */
    fun w1() {}

    fun onSupportInvisible() {}

    /** 首次可见时的懒加载 (shrunk name G) */
    fun G(savedInstanceState: Bundle?) {}

    fun onLazyInitView(savedInstanceState: Bundle?) {}

    /** 首次可见时的初始化 (with the lazy init) */
    fun onCreateInit(savedInstanceState: Bundle?) {}

    /** 进场动画结束 (shrunk name t0) */
    fun t0(savedInstanceState: Bundle?) {}

    fun onEnterAnimationEnd(savedInstanceState: Bundle?) {}

    fun onCreateView0(savedInstanceState: Bundle?) {}

    fun onFragmentPreCreate(savedInstanceState: Bundle?) {}

    /** 绑定宿主 (after onAttach) */
    fun onAttachContext(context: Context) {}

    /** 视图销毁 (after onDestroyView) */
    fun onDestroyView2() {}

    /** singleTop/singleTask 再次启动时的新参数 (shrunk name c1) */
    fun c1(args: Bundle?) {}

    fun onNewBundle(args: Bundle?) {}

    /** startForResult 的结果 (shrunk name x1) */
    fun x1(requestCode: Int, resultCode: Int, data: Bundle?) {}

    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {}

    fun start(to: ISupportFragment) = start(to, STANDARD)

    fun start(to: ISupportFragment, launchMode: Int) {
        s().start(to, launchMode)
    }

    fun startForResult(to: ISupportFragment, requestCode: Int) {
        s().startForResult(to, requestCode)
    }

    fun startFragmentForResult(to: ISupportFragment, requestCode: Int) = startForResult(to, requestCode)

    fun startWithPop(to: ISupportFragment) {
        s().startWithPop(to)
    }

    fun pushFragment(to: ISupportFragment) = start(to, STANDARD)

    fun startFragmentWith(to: ISupportFragment, launchMode: Int) = start(to, launchMode)

    fun startFragment(to: ISupportFragment) = start(to, STANDARD)

    fun attachFragment(to: ISupportFragment) = start(to, STANDARD)

    fun navigateTo(to: ISupportFragment) = start(to, STANDARD)

    fun pop() {
        s().pop()
    }

    fun popTo(targetClass: Class<*>, includeTargetFragment: Boolean) {
        s().popTo(targetClass, includeTargetFragment)
    }

    fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        s().setFragmentResult(resultCode, bundle)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        s().loadRootFragment(containerId, toFragment)
    }

    /** Loads [fragments] as child pages into [containerId], showing the one at [showPosition]. */
    fun showFragments(containerId: Int, showPosition: Int, vararg fragments: ISupportFragment) {
        s().loadMultipleRootFragment(containerId, showPosition, *fragments)
    }

    fun putNewBundle(newBundle: Bundle?) {
        s().putNewBundle(newBundle)
    }

    companion object {
        const val STANDARD = 0
        const val SINGLETOP = 1
        const val SINGLETASK = 2

        const val RESULT_CANCELED = 0
        const val RESULT_OK = -1
    }
}
