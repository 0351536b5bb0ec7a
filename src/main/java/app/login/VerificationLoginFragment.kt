/*
 * SMS-code login screen: it validates the phone number and code, requests a code behind a
 * 60-second resend lock, and logs in through the presenter's AccountApi model. A login response
 * flows through LoginObserver into onLoginSuccess. That method saves the session, binds the baby
 * when four ids are set, and reaches checkLoginState either directly or through BindBabyObserver
 * and onBabyBound. checkLoginState either hands off a StateEvent or calls navigateToMain, which
 * pushes MainFragment or pops this fragment. The phone and code fields accept focus only once the
 * service agreement is accepted, and keyboard changes post runnables onto the content layout.
 */
package app.login

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.SwitchRunnable
import app.TaskRunnable
import app.config2.ParentSession
import app.event.StateEvent
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.network.client.RequestClient
import app.network.params.KeyboardWatcher
import app.function.Router
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ParentLoginVo
import com.dalnevia.parent.ui.widget.ClearEditText
import config.AppSettings
import java.util.regex.Pattern
import xm.c_2

/**
 * 验证码登录页面
 */
@Route(path = "/account/VerificationLoginFragment")
class VerificationLoginFragment : BaseLoginFragment(), KeyboardWatcher.Listener {

    /**
     * Created in initViews, so reading it earlier throws UninitializedPropertyAccessException. Its
     * callbacks reach the button through requireView(), so the timer must not run past the view;
     * onDestroyView cancels it for that reason.
     */
    lateinit var countDown: SendCodeTimer

    var keyboardHelper: KeyboardWatcher? = null
    /**
     * Filled in initViews: the default set from the current mContentLayout, the anim set from the
     * alternative layout resource. This class only fills them.
     */
    var constraintSetDefault: ConstraintSet? = null
    @JvmField
    var constraintSetAnim: ConstraintSet? = null

    override fun getRootLayout(): Any = R.layout.account_fragment_verification_code_login
    

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // The watcher reaches this fragment only after initData adds it to its listeners.
        keyboardHelper = KeyboardWatcher(rootView, _mActivity)
        constraintSetDefault = ConstraintSet()
        constraintSetAnim = ConstraintSet()
        constraintSetDefault?.clone(view?.findViewById<View>(R.id.mContentLayout) as ConstraintLayout?)
        constraintSetAnim?.clone(_mActivity, R.layout.account_fragment_verification_code_login_anim)
        // 60,000 ms in total, ticking every 1,000 ms, so the button label counts down about sixty
        // whole seconds.
        countDown = SendCodeTimer(60000, 1000)
    }


    override fun initData() {
        // Paired with the remove in onDestroyView.
        keyboardHelper?.listeners?.add(this)

        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty phone, then phone pattern, then empty code. Only when all three pass is
        // loginByCode sent.
        ViewUtils.setOnClick((requireView().findViewById<View>(R.id.mTvVerificationCodeLogin) as BLTextView?)!!) {
            // Field text is taken raw, without trimming, so a stray space makes the phone fail the
            // pattern below.
            val userName: String = (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.text.toString()
            val code: String = (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.text.toString()

            if (userName.isNotEmpty()) {
                // Requires exactly 11 characters: '1', one character from the bracket class, then
                // nine digits. With the anchors, find() acts as a full match. For example,
                // 13800000000 matches, 10800000000 fails on its second character, and a
                // 10-character number fails on length.
                val pattern = Pattern.compile("^1[1|2|3|4|5|6|7|8|9]\\d{9}$")
                val m = pattern.matcher(userName)
                if (m.find()) {
                    if (code.isNotEmpty()) {
                        // The request is wrapped by RxSchedulers.applySchedulers with
                        // Lifecycle.Event.ON_DESTROY passed through lifecycleProvider().c, and
                        // LoginObserver receives the result.
                        RxSchedulers.applySchedulers(
                            ((presenter as LoginPresenter).model as AccountApi).loginByCode(userName, code)
                                .e(((presenter as LoginPresenter).view as LoginView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
                        ).c(
                            LoginObserver(presenter as LoginPresenter, (presenter as LoginPresenter).view as LoginView)
                        )
                    } else {
                        ToastUtils2.showToast("验证码不能为空!")
                    }
                } else {
                    ToastUtils2.showToast("请输入可使用的手机号!")
                }
            } else {
                ToastUtils2.showToast("手机号不能为空!")
            }
        }

        ViewUtils.setOnClick((requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!) {
            // Tapping a field only warns while the agreement is not accepted. onLazyInitView has
            // made both fields non-focusable in that case, so this toast is the only response.
            if (!AppSettings.getInstance().isAgreeServiceAgreement) {
                ToastUtils2.showToast(resources.getString(R.string.sms_login_warning))
            }
        }

        ViewUtils.setOnClick((requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!) {
            if (!AppSettings.getInstance().isAgreeServiceAgreement) {
                ToastUtils2.showToast(resources.getString(R.string.sms_login_warning))
            }
        }

        ViewUtils.setOnClick((requireView().findViewById<View>(R.id.mTvRegister) as BLTextView?)!!) {
            start(Router.navigate("/account/register/RegisterFragment") as ISupportFragment)
        }

        ViewUtils.setOnClick((requireView().findViewById<View>(R.id.mTvUserNumberAndPasswordLoginText) as BLTextView?)!!) {
            pushFragment(Router.navigate("/account/LoginFragment") as ISupportFragment)
        }

        ViewUtils.setOnClick((requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!) {
            // Unlike the login button, sending a code is refused outright until the agreement is
            // accepted.
            if (!AppSettings.getInstance().isAgreeServiceAgreement) {
                ToastUtils2.showToast(resources.getString(R.string.sms_login_warning))
                return@setOnClick
            }

            val userName: String = (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.text.toString()

            if (userName.isNotEmpty()) {
                // Same pattern and validation order as the login button, minus the code check.
                val pattern = Pattern.compile("^1[1|2|3|4|5|6|7|8|9]\\d{9}$")
                val m = pattern.matcher(userName)
                if (m.find()) {
                    // The countdown starts before the request, and the confirmation toast below
                    // follows right after subscribing. Both happen whatever the server answers,
                    // and an error reaches the user only through SendCodeObserver's message.
                    countDown.start()
                    RxSchedulers.applySchedulers(
                        ((presenter as LoginPresenter).model as AccountApi).sendSmsCode(userName, 4)
                            .e(((presenter as LoginPresenter).view as LoginView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
                    ).c(
                        SendCodeObserver(presenter as LoginPresenter)
                    )
                    ToastUtils2.showToast("验证码已发送，请注意查收!")
                } else {
                    ToastUtils2.showToast("请输入可使用的手机号!")
                }
            } else {
                ToastUtils2.showToast("手机号不能为空!")
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        getSwipeBackDelegate().swipeBackLayout

        // The agreement flag is read only when this runs. Accepting the agreement later leaves the
        // fields non-focusable until this method runs again.
        if (!AppSettings.getInstance().isAgreeServiceAgreement) {
            (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.isCursorVisible = false
            (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.isFocusable = false
            (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.isFocusableInTouchMode = false
            (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.isCursorVisible = false
            (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.isFocusable = false
            (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.isFocusableInTouchMode = false
        } else {
            (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.isCursorVisible = true
            (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.isFocusable = true
            (requireView().findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)!!.isFocusableInTouchMode = true
            (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.isCursorVisible = true
            (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.isFocusable = true
            (requireView().findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)!!.isFocusableInTouchMode = true
        }
    }

    override fun onUserFeedback() {
        // Passed as extra_username to SettingPwdFragment. That fragment's result comes back to
        // onFragmentResult under DEFAULT_REQUEST_CODE.
        val userName: String = (requireView()
                .findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText)
            .text
            .toString()
        val args = Bundle()
        args.putString("extra_username", userName)
        startForResult(Router.navigateWithArgs("/account/SettingPwdFragment", args) as ISupportFragment, DEFAULT_REQUEST_CODE)
    }

    override fun onBackPressed(): Boolean {
        val fragmentManager: FragmentManager? = fragmentManager
        var fragment: Any? = null
        // Without a FragmentManager, the lookup is skipped and the main fragment counts as absent.
        if (fragmentManager != null) {
            fragment =
                RequestClient.findFragmentByTag(fragmentManager, "/test/MainFragmentTagService")
        }
        // When the main fragment is present, back finishes the whole activity and reports handled.
        // Otherwise the base handling runs, and false is returned whatever it returned.
        return if (fragment != null) {
            _mActivity.finish()
            true
        } else {
            super.onBackPressed()
            false
        }
    }

    override fun onLoginSuccess(loginVo: ParentLoginVo) {
        // A null or empty list stops here with a toast. The session is not saved and nothing
        // navigates.
        if (loginVo.welvaLixVoList == null || loginVo.welvaLixVoList!!.isEmpty()) {
            ToastUtils2.showToast("账号没有关联学员班级，请联系园区处理！")
        } else {
            // The session is saved before buildWelvaLixVo is read from the same ParentSession
            // instance.
            ParentSession.Holder.instance.saveLogin(loginVo)
            // 机构、园区、班级、宝宝信息齐全时绑定宝宝
            val welvaLixVo = ParentSession.Holder.instance.buildWelvaLixVo()
            // All four ids must be non-zero to bind. For example, insId 5 with campusId 0 skips
            // binding and goes straight to checkLoginState.
            if (welvaLixVo.insId != 0L
                && welvaLixVo.campusId != 0L
                && welvaLixVo.clazzId != 0L
                && welvaLixVo.babyId != 0L
            ) {
                RxSchedulers.applySchedulers(
                    ((presenter as LoginPresenter).model as AccountApi).bindBaby(welvaLixVo)
                        .e(((presenter as LoginPresenter).view as LoginView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
                ).c(
                    BindBabyObserver(presenter as LoginPresenter, (presenter as LoginPresenter).view as LoginView)
                )
            } else {
                checkLoginState()
            }
        }
    }

    override fun onBabyBound() {
        // Both the bind path and the no-bind path of onLoginSuccess end in checkLoginState.
        checkLoginState()
    }

    fun checkLoginState() {
        // The password tag goes through its string form; 0 means no password has been set.
        if (ParentSession.Holder.instance.getPasswordTag().toString().toInt() == 0) {
            // This branch does not navigate itself: StateEvent(1) is handed to c_2.b().f instead.
            c_2.b().f(StateEvent(1))
        } else {
            navigateToMain()
        }
    }

    fun navigateToMain() {
        val fragmentManager: FragmentManager? = fragmentManager
        var fragment: Any? = null
        if (fragmentManager != null) {
            fragment =
                RequestClient.findFragmentByTag(fragmentManager, "/test/MainFragmentTagService")
        }

        // With no main fragment in this manager, a new one is pushed. Otherwise StateEvent(3) is
        // stored in mStickyEvent before pop() removes this fragment.
        if (fragment == null) {
            pushFragment(Router.navigate("/app/MainFragment") as ISupportFragment)
        } else {
            mStickyEvent = StateEvent(3)
            pop()
        }
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    /**
     * Posting queues the runnable on the content layout instead of running it inline; with no
     * view, nothing is posted.
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        (view?.findViewById<View>(
            R.id.mContentLayout
        ) as ConstraintLayout?)?.post(
            SwitchRunnable(this@VerificationLoginFragment, 5)
        )
    }

    override fun onKeyboardHidden() {
        (view?.findViewById<View>(R.id.mEtUserPhoneNumber) as ClearEditText?)?.clearFocus()
        (view?.findViewById<View>(R.id.mEtVerificationCode) as ClearEditText?)?.clearFocus()
        (view?.findViewById<View>(
            R.id.mContentLayout
        ) as ConstraintLayout?)?.post(
            TaskRunnable(
                this@VerificationLoginFragment,
                5
            )
        )
    }

    override fun onDestroyView() {
        // Unregistering and cancelling happen before the base class tears the view down, so no
        // keyboard callback or tick reaches requireView() afterwards.
        keyboardHelper?.listeners?.remove(this)
        countDown.cancel()
        super.onDestroyView()
    }

    inner class SendCodeTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Runs once, after the full 60 seconds: it restores the resend label and makes the button
         * clickable again.
         */
        override fun onFinish() {
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.text = "重新发送"
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.isClickable =
                true
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.setBackgroundColor(
                Color.parseColor("#36D7D6")
            )
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.setBackgroundResource(
                R.drawable.button_bg_blue
            )
        }

        /**
         * Keeps the button grey and unclickable, and shows whole seconds by integer division;
         * 42,700 ms left shows "(42s)".
         */
        override fun onTick(millisUntilFinished: Long) {
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.setBackgroundResource(
                R.drawable.button_bg_grey
            )
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.isClickable =
                false
            (requireView().findViewById<View>(R.id.mBtSendVerificationCode) as Button?)!!.text =
                "(${millisUntilFinished / 1000}s)"
        }

    }

    /**
     * Both branches call navigateToMain, so every result, including a cancelled one, ends there.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)

        if (requestCode == DEFAULT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            navigateToMain()
        } else {
            navigateToMain()
        }
    }

    companion object {
        /**
         * Used by onUserFeedback when starting SettingPwdFragment and checked in onFragmentResult.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }
}
