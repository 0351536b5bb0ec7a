/*
 * Screen where the user enters a new phone number and SMS code to rebind the account. A text
 * watcher on both fields sets submitState and recolours the title-bar done button. The send-code
 * button validates the number, starts a 60-second countdown and requests a code. The done button,
 * only when submitState is 1, validates again and submits the change. Results return through
 * SendCodeObserver and ChangePhoneObserver to onCodeSent, onPhoneChanged or showMessage. initViews
 * must run before the send-code click and onDestroyView, since both use the lateinit countDown.
 */
package account.phone

import app.util.RxSchedulers
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import app.TaskRunnable
import app.config2.ParentSession
import app.ui.BaseSwipeBackFragment
import app.dialog.showConfirmDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.ClearEditText
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.ToastUtils2
import java.util.regex.Pattern
import app.util.ViewUtils

@Route(path = "/account/ChangePhoneNumberFragment")
class ChangePhoneFragment : BaseSwipeBackFragment(), ChangePhoneView {

    /**
     * Maps view ids to found views so repeated lookups skip findViewById. It is cleared in
     * onDestroyView so a recreated layout is not served stale views.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Created in initViews, started by the send-code click and cancelled in onDestroyView.
     */
    lateinit var countDown: CodeCountDownTimer

    /**
     * Returns the cached view for id, otherwise searches the current root view. Only non-null
     * results are cached, so an id that is missing, or asked for before the root exists, is
     * searched again on the next call.
     */
    override fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            val root = this.view
            if (root != null) {
                view = root.findViewById(id)
                if (view != null) {
                    cache[id] = view
                }
            }
        }
        return view
    }

    override fun getRootLayout(): Any = R.layout.stu_fragment_change_phone

    override fun getToolbarMenuId(): Int = R.menu.menu_revise_password
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun createPresenter(): ChangePhonePresenter {
        return ChangePhonePresenter(this)
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // 60000 ms in total with 1000 ms ticks, so the send button counts down and is re-enabled
        // after one minute.
        countDown = CodeCountDownTimer(60000, 1000)
        // The current number shown is the user name held in the session.
        val user = ParentSession.Holder.instance
        val phone = user.getUserName()
        val currentNumber = findCachedView(R.id.mTvCurrentPhoneNumberInfo) as BLTextView
        currentNumber.text = "更换手机后，下次登录可使用新手机号登录。当前手机号：$phone"


    }


    /**
     * The cast is nullable, so a layout without mTitleBar gives null and callers skip the done
     * button.
     */
    override fun getTitleBar(): TitleBar? {
        return findCachedView(R.id.mTitleBar) as TitleBar?
    }

    override fun initToolbar() {
        super.initToolbar()
        // The done button lives inside the title bar, so it is looked up there rather than through
        // findCachedView. If the bar or the button is missing, no click is wired.
        val switchButton: TextView? = getTitleBar()?.findViewById<AppCompatTextView>(R.id.mTvReviseButton)
        switchButton?.run {
            text = "完成"
            ViewUtils.onClick(this) {
                val mPhoneNumber =
                    findCachedView(R.id.mEtChangePhoneUserPhoneNumber) as ClearEditText
                val mVerifyCode =
                    findCachedView(R.id.mEtChangePhoneVerificationCode) as ClearEditText
                val phoneNumber = mPhoneNumber.text.toString()
                val verifyCode = mVerifyCode.text.toString()
                // submitState is -1 until the text watcher first fires, and it is 1 only while
                // both fields are non-empty, so earlier taps are ignored without a message.
                if (submitState == 1) {
                    //手机号校验正则
                    if (phoneNumber.isNotEmpty()) {
                        // Accepts exactly eleven digits starting with 1 and then 3-9:
                        // "13812345678" passes, while "12812345678" and "1381234567" fail. The
                        // anchors make find() match the whole string.
                        if (Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNumber)
                                .find()
                        ) {
                            if (verifyCode.isNotEmpty()) {
                                val changePhonePresenter = presenter as ChangePhonePresenter
                                // The request is bound to end at ON_DESTROY of the view's
                                // lifecycle provider and passed through RxSchedulers.ioToMain
                                // before subscribing. ChangePhoneObserver then reports success or
                                // the error message.
                                val request = RxSchedulers.ioToMain(
                                    changePhonePresenter.model.changePhone(phoneNumber, verifyCode)
                                        .compose(
                                            changePhonePresenter.view.lifecycleProvider()
                                                .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                                        )
                                )
                                request.subscribe(ChangePhoneObserver(changePhonePresenter, changePhonePresenter.view))
                            } else {
                                ToastUtils2.show("验证码不能为空!")
                            }
                        } else {
                            ToastUtils2.show("请输入正常可使用的手机号!")
                        }
                    } else {
                        ToastUtils2.show("手机号不能为空!")
                    }
                }
            }
        }
    }

    /**
     * -1 before any edit, 0 when either field is empty, 1 when both have text; only 1 lets the
     * done button submit. It is updated only when the title-bar button is found.
     */
    var submitState = -1

    override fun initData() {
        //发送验证码
        //正则表达判断是不是正常手机号
        ViewUtils.onClick(findCachedView(R.id.mBtSendVerificationCode) as Button) {
            //去寻找textChange的 电话号码
            val mPhoneNumber =
                findCachedView(R.id.mEtChangePhoneUserPhoneNumber) as ClearEditText
            val phoneNumber = mPhoneNumber.text.toString()
            //手机号校验正则
            if (phoneNumber.isNotEmpty()) {
                if (Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNumber).find()) {
                    // The countdown starts before the request is sent, so the button stays
                    // disabled for the full minute whatever the result.
                    countDown.start()
                    val changePhonePresenter = presenter as ChangePhonePresenter
                    // Passes 2 as the sms type. SendCodeObserver shows a toast through onCodeSent,
                    // or the error through showMessage.
                    RxSchedulers.ioToMain(
                        changePhonePresenter.model.sendCode(phoneNumber, 2)
                            .compose(
                                changePhonePresenter.view.lifecycleProvider()
                                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                            )
                    ).subscribe(SendCodeObserver(changePhonePresenter))
                } else {
                    ToastUtils2.show("请输入正常并且可使用的手机号!")
                }
            } else {
                ToastUtils2.show("手机号不能为空!")
            }
        }
        // One watcher is shared by both fields and rereads both texts on every change, so the
        // state reflects the pair rather than just the field that was edited.
        val editListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //去寻找textChange的 电话号码
                val mPhoneNumber =
                    findCachedView(R.id.mEtChangePhoneUserPhoneNumber) as ClearEditText
                val mVerifyCode =
                    findCachedView(R.id.mEtChangePhoneVerificationCode) as ClearEditText
                val phoneNumber = mPhoneNumber.text.toString()
                val verifyCode = mVerifyCode.text.toString()
                //当两者输入长度都不为0的时候
                if (phoneNumber.isNotEmpty() && verifyCode.isNotEmpty()) {
                    //设置完成按钮的背景
                    val switchButton: AppCompatTextView? =
                        getTitleBar()?.findViewById(R.id.mTvReviseButton)
                    switchButton?.run {
                        submitState = 1
                        // Filled teal background with 15-pixel corners. The border width of 10 has
                        // no effect because isSolid is true.
                        setBackgroundDrawable(
                            createRoundedBackground(
                                15,
                                Color.parseColor("#36D7D6"),
                                true,
                                10
                            )
                        )
                    }
                } else {
                    //设置完成按钮的背景
                    val switchButton: AppCompatTextView? =
                        getTitleBar()?.findViewById(R.id.mTvReviseButton)
                    switchButton?.run {
                        // The grey fill only marks the button as inactive; the click handler
                        // checks submitState, not the colour.
                        submitState = 0
                        setBackgroundDrawable(
                            createRoundedBackground(
                                15,
                                Color.parseColor("#E6E6E6"),
                                true,
                                10
                            )
                        )

                    }
                }
            }
        }
        //文本监听添加
        (findCachedView(R.id.mEtChangePhoneUserPhoneNumber) as ClearEditText).addTextChangedListener(editListener)
        (findCachedView(R.id.mEtChangePhoneVerificationCode) as ClearEditText).addTextChangedListener(editListener)
    }


    override fun onCodeSent() {
        ToastUtils2.show("验证码已发送，请注意查收!")
    }

    override fun onPhoneChanged() {
        // Asks the user to log in again. The confirm handler sets the dialog's confirmAction to
        // finish the host activity, then closes the dialog.
        showConfirmDialog(
            context = hostContext,
            content = "手机号更换成功，请重新登录!",
            cancelText = "",
            onConfirm = {
                it.confirmAction = Runnable {
                    activity?.run {
                        finish()
                    }
                }
                it.close()
            }
        )
    }

    /**
     * 创建一个圆角Drawable
     * @param radius 圆角半径
     * @param color 背景颜色或边框颜色
     * @param isSolid 是否填充背景色
     * @param borderWidth 边框宽度（非填充模式有效）
     */
    fun createRoundedBackground(
        radius: Int,
        color: Int,
        isSolid: Boolean,
        borderWidth: Int
    ): GradientDrawable {
        // Eight values, an x and a y radius for each of the four corners; a radius of 15 gives 15f
        // in all eight.
        val radii = floatArrayOf(
            radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat()
        )

        // When isSolid is true it fills with color and uses stroke width 0; when false it uses a
        // transparent fill with a borderWidth-wide border in color.
        return GradientDrawable().apply {
            cornerRadii = radii
            // 填充纯色或透明填充
            setColor(if (isSolid) color else Color.TRANSPARENT)
            // 填充模式下边框宽度为0
            setStroke(if (isSolid) 0 else borderWidth, color)
        }
    }

    /**
     * Each tick greys the send button, blocks clicks and shows whole seconds left by integer
     * division, e.g. 42900 ms gives "(42s)". onFinish restores the text and clickability.
     */
    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        //计时过程显示
        override fun onTick(millisUntilFinished: Long) {
            (findCachedView(R.id.mBtSendVerificationCode) as Button)
                .setBackgroundResource(R.drawable.button_bg_grey)
            (findCachedView(R.id.mBtSendVerificationCode) as Button).isClickable = false
            (findCachedView(R.id.mBtSendVerificationCode) as Button).text =
                ("(" + millisUntilFinished / 1000 + "s)")
        }

        //计时完毕的方法
        override fun onFinish() {
            (findCachedView(R.id.mBtSendVerificationCode) as Button).text = "重新发送"
            (findCachedView(R.id.mBtSendVerificationCode) as Button).isClickable = true
            (findCachedView(R.id.mBtSendVerificationCode) as Button)
                .setBackgroundColor(Color.parseColor("#36D7D6"))
            (findCachedView(R.id.mBtSendVerificationCode) as Button)
                .setBackgroundResource(R.drawable.button_bg_blue)
        }
    }

    /**
     * Cancels the countdown so its ticks stop touching views of a destroyed layout, and clears the
     * cache so the next view gets fresh lookups.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDown.cancel()
        viewCache.clear()
    }

}
