/*
 * Drives the registration screen. It validates phone, password, nickname and code input, asks the
 * presenter's model to send an SMS code or to register, and reacts to the results through the
 * RegisterView callbacks. A successful registration saves the login in ParentSession, then either
 * binds the session's baby record first or goes straight to the main page; onLoginSuccess and
 * onBabyBound both end in navigateToMain. Every request is bound to the view lifecycle until
 * ON_DESTROY. An SMS flag from AppSettings decides whether the phone and code fields are editable
 * and whether code sending runs.
 */
package account.register

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Lifecycle
import app.SwitchRunnable
import app.TaskRunnable
import app.config2.ParentSession
import app.event.StateEvent
import com.dalnevia.parent.fragmentation.FragmentUtils
import app.fragmentanim.FragmentAnimator
import app.fragmentanim.PageAnimVertical
import app.mvp.Presenter
import app.network.params.KeyboardWatcher
import app.router.ActivityNavigator
import app.rx.RxOperators
import app.util.RxSchedulers
import app.ui.BaseSwipeBackFragment
import app.util.StringUtils
import app.util.ToastUtils2
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.ParentLoginVo
import com.dalnevia.parent.ui.widget.TitleBar
import config.AppSettings
import java.util.Objects
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.account_fragment_register.*

@Route(path = "/account/register/RegisterFragment")
class RegisterFragment : BaseSwipeBackFragment(), KeyboardWatcher.Listener, RegisterView {
    // Watches the root view for keyboard changes; it is created in initViews, this fragment
    // subscribes in initData and unsubscribes in onDestroyView.
    var networkListener: KeyboardWatcher? = null
    // Set in initViews and cancelled in onDestroyView, so initViews must run first or the lateinit
    // access throws.
    lateinit var countDown: CodeCountDownTimer

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun initViews(bundle: Bundle?, rootView: View) {
        networkListener = KeyboardWatcher(rootView, this.getHostContext())
        // 60000 ms in total with 1000 ms ticks keeps the send button locked for about a minute,
        // its label counting down once per second.
        countDown = CodeCountDownTimer(
            60000,
            1000
        )
    }

    override fun initData() {
        networkListener?.listeners?.add(this)
        // Registration proceeds only when all four fields are non-empty; otherwise a toast says
        // the information cannot be empty.
        ViewUtils.onClick(mTvConfirmRegister) {
            val phone = mEtUserNumber.text.toString()
            val password = mEtPasswordR.text.toString()
            val nickName = mEtPickName.text.toString()
            val verifyCode = mEtVerificationCode.text.toString()
            if (StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(password) &&
                StringUtils.isNotEmpty(nickName) && verifyCode.isNotEmpty()
            ) {
                val observerPresenter = presenter as RegisterPresenter
                // The call is transformed with RxOperators.DEFAULT, tied to the view lifecycle so
                // it stops at ON_DESTROY, and scheduled via RxSchedulers. LoginObserver then calls
                // back onLoginSuccess.
                RxSchedulers.applySchedulers(
                    (observerPresenter.getModel() as RegisterApi).register(phone, password, nickName, verifyCode)
                        .transform(RxOperators.DEFAULT)
                        .compose(
                            (observerPresenter.view as RegisterView).getLifecycleSubject()
                                .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                        )
                ).subscribe(LoginObserver(observerPresenter, observerPresenter.view as RegisterView))
            } else {
                ToastUtils2.show("信息不能为空!")
            }
        }
        // When SMS registration is off, onLazyInitView makes the phone and code fields
        // non-focusable, so tapping either field only shows the warning toast.
        ViewUtils.onClick(mEtUserNumber) {
            if (!AppSettings.getInstance().isSmsRegisterEnabled()) {
                val string = resources.getString(R.string.sms_register_warning)
                ToastUtils2.show(string)
            }
        }
        ViewUtils.onClick(mEtVerificationCode) {
            if (!AppSettings.getInstance().isSmsRegisterEnabled()) {
                val string = resources.getString(R.string.sms_register_warning)
                ToastUtils2.show(string)
            }
        }
        // Sending a code needs the SMS flag, a non-empty phone and a pattern match, checked in
        // that order, and each failure shows its own toast.
        ViewUtils.onClick(mBtSendVerificationCode) {
            if (!AppSettings.getInstance().isSmsRegisterEnabled()) {
                val string = resources.getString(R.string.sms_register_warning)
                ToastUtils2.show(string)
            } else {
                val phone = mEtUserNumber.text.toString()
                if (phone.isNotEmpty()) {
                    // 11-digit mobile number starting with 1
                    if (Pattern.compile("^1[1|2|3|4|5|6|7|8|9]\\d{9}$").matcher(phone).find()) {
                        val observerPresenter = presenter as RegisterPresenter
                        RxSchedulers.applySchedulers(
                            (observerPresenter.getModel() as RegisterApi).sendVerificationCode(phone, 1)
                                .compose(
                                    (observerPresenter.view as RegisterView).getLifecycleSubject()
                                        .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                                )
                        ).subscribe(SendCodeObserver(observerPresenter))
                        // The countdown and the sent toast start right after subscribing, without
                        // waiting for the response; onCodeSent does nothing here, so only a
                        // failure gives extra feedback.
                        countDown.start()
                        ToastUtils2.show("验证码已发送，请注意查收!")
                    } else {
                        ToastUtils2.show("请输入正常并且可使用的手机号!")
                    }
                } else {
                    ToastUtils2.show("手机号不能为空!")
                }
            }
        }
    }

    // Pushes the main page. When a fragment tagged /test/MainFragmentTagService already exists, it
    // first sets mStickyEvent to StateEvent(3); both branches push the same route.
    fun navigateToMain() {
        // A null fragmentManager also takes the first branch, because the let then yields null.
        if (fragmentManager?.let { FragmentUtils.findFragmentByTag(it, "/test/MainFragmentTagService") } == null) {
            pushFragment(
                ActivityNavigator.navigate(
                    "/app/MainFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        } else {
            mStickyEvent = StateEvent(3)
            pushFragment(
                ActivityNavigator.navigate(
                    "/app/MainFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
    }

    override fun createAnimator(): FragmentAnimator {
        return PageAnimVertical()
    }

    // Each fragment creates its own RegisterPresenter, and the handlers above cast presenter and
    // its model back to RegisterPresenter and RegisterApi.
    override fun createPresenter(): Presenter {
        return RegisterPresenter(this)
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Throws NullPointerException at once if no presenter exists, before any field setup.
        Objects.requireNonNull(getPresenter())
        // With SMS registration off, the phone and code fields lose cursor, focus and touch focus
        // so nothing can be typed; the else branch restores all three.
        if (!AppSettings.getInstance().isSmsRegisterEnabled()) {
            mEtUserNumber.setCursorVisible(false)
            mEtUserNumber.setFocusable(false)
            mEtUserNumber.setFocusableInTouchMode(false)
            mEtVerificationCode.setCursorVisible(
                false
            )
            mEtVerificationCode.setFocusable(
                false
            )
            mEtVerificationCode.setFocusableInTouchMode(
                false
            )
        } else {
            mEtUserNumber.setCursorVisible(true)
            mEtUserNumber.setFocusable(true)
            mEtUserNumber.setFocusableInTouchMode(
                true
            )
            mEtVerificationCode.setCursorVisible(
                true
            )
            mEtVerificationCode.setFocusable(true)
            mEtVerificationCode.setFocusableInTouchMode(
                true
            )
        }
    }

    override fun onDestroyView() {
        // Removing the listener stops keyboard callbacks into a destroyed view, and cancelling the
        // countdown stops onTick from touching the button afterward.
        networkListener?.listeners?.remove(this)
        countDown.cancel()
        super.onDestroyView()
    }

    override fun onCodeSent() {
    }

    // The bind payload is built from the session after the login has been saved into it, so this
    // order matters.
    override fun onLoginSuccess(loginVo: ParentLoginVo) {
        val session = ParentSession.Holder.instance
        session.saveLogin(loginVo)
        val welvaLixVo = session.buildWelvaLixVo()
        // The bind request runs only when all four ids are non-zero; for example, babyId 0 skips
        // it and navigates directly.
        if (welvaLixVo.insId != 0L && welvaLixVo.campusId != 0L && welvaLixVo.clazzId != 0L && welvaLixVo.babyId != 0L) {
            val observerPresenter = presenter as RegisterPresenter
            RxSchedulers.applySchedulers((observerPresenter.getModel() as RegisterApi).bindWelvaLix(welvaLixVo)
                .compose((observerPresenter.view as RegisterView).getLifecycleSubject()
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)))
                .subscribe(BindBabyObserver(observerPresenter, observerPresenter.view as RegisterView))
            // Returning here leaves navigation to onBabyBound, which runs only if binding
            // succeeds; a failure shows a message and stays on this screen.
            return
        }
        navigateToMain()
    }

    override fun onBabyBound() {
        navigateToMain()
    }

    // Both keyboard callbacks post to mContentLayout, so the work runs later on the UI thread, and
    // a null layout skips it.
    override fun onKeyboardHidden() {
        mContentLayout?.post(
            SwitchRunnable(
                this,
                4
            )
        )
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        mContentLayout?.post(
            TaskRunnable(
                this,
                4
            )
        )
    }

    override fun getRootLayout(): Any {
        return R.layout.account_fragment_register
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

    // Inner so it can reach the fragment's send button; the send-code click handler starts it.
    inner class CodeCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        /**
         * Restores the send button with the resend label, makes it clickable and gives it the blue
         * background; the background resource set last replaces the parsed color.
         */
        override fun onFinish() {
            mBtSendVerificationCode.setText("重新发送")
            mBtSendVerificationCode.setClickable(true)
            mBtSendVerificationCode
                .setBackgroundColor(Color.parseColor("#36D7D6"))
            mBtSendVerificationCode
                .setBackgroundResource(R.drawable.button_bg_blue)
        }

        /**
         * Each tick greys out and disables the button; for example, 42500 ms remaining shows
         * (42s), since integer division truncates.
         */
        override fun onTick(millisUntilFinished: Long) {
            mBtSendVerificationCode
                .setBackgroundResource(R.drawable.button_bg_grey)
            mBtSendVerificationCode.setClickable(false)
            mBtSendVerificationCode.setText("(" + millisUntilFinished / 1000 + "s)")
        }
    }
}
