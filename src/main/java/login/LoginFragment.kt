/*
 * Login screen that checks input, drives LoginPresenter and sends the user on afterwards. A login
 * click calls presenter.login. On success the session is saved, and then either the stored ids are
 * bound through bindBaby or the flow goes straight to checkAccountState. checkAccountState either
 * raises StateEvent(1) through xm.c_2 or calls navigateToMain. Keyboard show and hide events swap
 * the content layout between two ConstraintSets with a 250 ms transition. The result from the
 * password page either opens the main screen or repeats a password login using the saved
 * first-login password.
 */
package login

import android.app.Activity
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.config2.ParentSession
import app.event.StateEvent
import app.network.params.KeyboardWatcher
import app.util.BundleUtils
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.ParentLoginVo
import config.AppSettings
import com.dalnevia.parent.fragmentation.FragmentFinder
import kotlinx.android.synthetic.main.account_fragment_login.*
import route.BundleRouter
import app.function.Router
import app.util.ToastUtils2

@Route(path = "/account/LoginFragment")
class LoginFragment : BaseLoginFragment(), KeyboardWatcher.Listener {
    /**
     * Created per view in initViews; this fragment subscribes to it in initData and unsubscribes
     * in onDestroyView.
     */
    private var keyboardHelper: KeyboardWatcher? = null
    /**
     * Records the inflated layout's constraints and is reapplied when the keyboard hides.
     */
    @JvmField
    var baseConstraintSet: ConstraintSet? = null
    /**
     * Holds the constraints of account_fragment_login_anim and is applied while the keyboard is
     * shown.
     */
    private var animConstraintSet: ConstraintSet? = null

    override fun getRootLayout(): Any {
        return R.layout.account_fragment_login
    }

    override fun initViews(state: Bundle?, rootView: View) {
        keyboardHelper = KeyboardWatcher(rootView, hostContext)
        baseConstraintSet = ConstraintSet()
        animConstraintSet = ConstraintSet()
        // Cloning from mContentLayout captures the constraints as inflated, so hiding the keyboard
        // can restore exactly that layout.
        baseConstraintSet?.clone(mContentLayout)
        animConstraintSet?.clone(hostContext, R.layout.account_fragment_login_anim)
    }

    override fun initData() {
        keyboardHelper?.listeners?.add(this)

        // An empty username or password shows a toast and returns before showLoading, so no
        // request is sent.
        ViewUtils.setThrottledClick(mTvLogin) {
            val username = mEtUsername.text
            val password = mEtPassword.text
            if (username.isNullOrEmpty()) {
                ToastUtils.show("请输入手机号")
                return@setThrottledClick
            }
            if (password.isNullOrEmpty()) {
                ToastUtils.show("请输入密码")
                return@setThrottledClick
            }
            showLoading()
            (presenter as LoginPresenter).login(username.toString(), password.toString())
        }

        ViewUtils.setThrottledClick(mTvRegister) {
            val fragmentPath = "/account/register/RegisterFragment"
            // The register page is added with showFragmentAdd, while the code-login page below is
            // pushed with pushFragment.
            showFragmentAdd(Router.getFragment(fragmentPath) as ISupportFragment)
        }

        //验证码登录
        ViewUtils.setThrottledClick(mTvVerificationCodeLogin) {
            val fragmentPath = "/account/VerificationLoginFragment"
            pushFragment(Router.getFragment(fragmentPath) as ISupportFragment)
        }
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        // post defers the transition to a later pass of the view's message queue, and the safe
        // call skips it when mContentLayout is null.
        mContentLayout?.post {
            TransitionManager.beginDelayedTransition(
                mContentLayout,
                AutoTransition().apply { duration = 250 }
            )
            animConstraintSet?.applyTo(mContentLayout)
        }
    }

    //登录完成进入首页
    override fun onLoginComplete() {
        navigateToMain()
    }

    //登录成功
    override fun onLoginSuccess(loginVo: ParentLoginVo) {
        // An account with no linked WelvaLixVo entries stops here with a toast, and nothing is
        // saved to the session.
        val welvaLixVoList = loginVo.welvaLixVoList
        if (welvaLixVoList.isNullOrEmpty()) {
            ToastUtils2.show("账号没有关联学员班级，请联系园区处理！")
            return
        }
        // The login is saved first, and the bind payload is then built from the session.
        ParentSession.Holder.instance.saveLogin(loginVo)
        val welvaLixVo = ParentSession.Holder.instance.buildWelvaLixVo()
        // If any of the four ids is 0, binding is skipped. For example, campusId 0 goes straight
        // to checkAccountState.
        if (welvaLixVo.insId == 0L || welvaLixVo.campusId == 0L || welvaLixVo.clazzId == 0L || welvaLixVo.babyId == 0L) {
            checkAccountState()
            return
        }
        //绑定校区，班级，宝贝
        (presenter as LoginPresenter).bindBaby(welvaLixVo)
    }

    //绑定成功
    override fun onBindSuccess() {
        // Success and failure both end in checkAccountState, so a failed bind still moves on to
        // the account check.
        checkAccountState()
    }

    //绑定失败
    override fun onBindError() {
        checkAccountState()
    }

    override fun onKeyboardHidden() {
        // Both fields lose focus before the layout animates back to the base constraints.
        mEtUsername?.clearFocus()
        mEtPassword?.clearFocus()
        mContentLayout?.post {
            TransitionManager.beginDelayedTransition(
                mContentLayout,
                AutoTransition().apply { duration = 250 }
            )
            baseConstraintSet?.applyTo(mContentLayout)
        }
    }

    override fun onDestroyView() {
        // Removing the listener before the view is destroyed stops keyboard events from reaching a
        // fragment whose views are gone.
        keyboardHelper?.listeners?.remove(this)
        super.onDestroyView()
    }

    /**
     * 打开设置密码页，携带当前输入的用户名
     */
    override fun onUserFeedback() {
        val username = mEtUsername.text.toString()
        // REQUEST_CODE tags this request so that onFragmentResult can recognise its answer.
        startFragmentForResult(BundleRouter.getFragment("/account/SettingPwdFragment", BundleUtils.bundleOf("extra_username" to username)) as ISupportFragment, REQUEST_CODE)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only RESULT_OK for REQUEST_CODE goes straight to the main screen. Any other result, such
        // as a cancel, logs in again with the current username and the stored first-login
        // password, which leads to onLoginComplete and navigateToMain on success.
        if ((requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)) {
            navigateToMain()
        } else {
            val password = AppSettings.getInstance().firstLoginPassword
            val username = mEtUsername.text.toString()
            (presenter as LoginPresenter).loginWithPassword(username, password)
        }
    }

    //登录状态检测
    fun checkAccountState() {
        //是否设置登录密码
        val parentPassword = ParentSession.Holder.instance.getPasswordTag()
        // The tag is turned into a string and parsed as an Int. A value of 0 raises StateEvent(1),
        // and any other number opens the main screen.
        if (parentPassword.toString().toInt() == 0) {
            //设置密码
            xm.c_2.b().f(StateEvent(1))
        } else {
            //进入首页
            navigateToMain()
        }
    }

    override fun isSwipeBackSupported(): Boolean {
        // If the main fragment is already in the fragment manager, the host activity is finished
        // and true is returned.
        if (fragmentManager?.let { FragmentFinder.findFragment(it, "/test/MainFragmentTagService") } != null) {
            hostContext.finish()
            return true
        }
        // The superclass result is discarded, so this path always returns false.
        super.isSwipeBackSupported()
        return false
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    fun navigateToMain() {
        // With no main fragment present, MainFragment is pushed. Otherwise StateEvent(3) becomes
        // the sticky event and the pending transaction is committed, reusing the existing main
        // screen.
        if (fragmentManager?.let { FragmentFinder.findFragment(it, "/test/MainFragmentTagService") } == null) {
            pushFragment(Router.getFragment("/app/MainFragment") as ISupportFragment)
        } else {
            mStickyEvent = StateEvent(3)
            commitPendingTransaction()
        }
    }
}
