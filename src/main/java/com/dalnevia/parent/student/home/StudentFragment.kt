/*
 * Shows the student's home tab: avatar, student name and parent nickname loaded through
 * StudentPresenter, plus entries to the student info and account setting pages. User info is
 * requested on lazy init, on updateUserInfo and on a login-success event. Each success fills the
 * header and stores the account in mAccount, which then keeps the loading indicator from showing
 * again. A red dot is turned on by the "setting_tag" callback and checked again against the stored
 * token whenever the tab is shown.
 */
package com.dalnevia.parent.student.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.kit.lib.common.cache.LoginCache
import app.core.modules.ui.refresh.LazyFragment
import app.kit.lib.common.parse.ParamParser
import app.view.hide
import app.kit.lib.common.util.setClick
import app.view.setVisible
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import app.kit.lib.student.home.StudentPresenter
import app.kit.lib.student.home.StudentView
import app.util.ImageLoader
import c.s.a.a_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLView
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/stu/StudentFragment")
class StudentFragment : SupportMvpFragment<StudentPresenter>(), StudentView, LazyFragment {

    /**
     * Null until the first successful load; showLoading reads a non-null value as data already on
     * screen.
     */
    private var mAccount: Account? = null

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initRootContainer() = R.layout.stu_fragment_student

    override fun initListener() {
        // The block passed here only turns the red dot on; nothing in it hides the dot again.
        a_2.b("setting_tag").a {
            view?.findViewById<BLView>(R.id.mStudentRedCircle)?.setVisible(true)
        }
        view?.findViewById<View>(R.id.mStudentInfoBg).setClick(::showStudentInfoPage)
        view?.findViewById<SettingItemWidget>(R.id.mSetting).setClick(::showSettingPage)
    }

    //设置页面
    private fun showSettingPage(view: View) {
        startBrotherFragment(RouteNavigator.createFragment("/setting/AccountSettingFragment"))
    }

    /**
     * Starts AppUpdateService with the check-version action and a flag for whether a toast should
     * appear; the only caller here passes false.
     */
    private fun checkVersion(toast: Boolean = false) {
        val intent = Intent(mContext, AppUpdateService::class.java)
        intent.action = "action_check_version"
        intent.putExtra("extra_show_toast", toast)
        mContext.startService(intent)
    }

    //学生详情页面
    private fun showStudentInfoPage(v: View) {
        startBrotherFragment(RouteNavigator.createFragment("/stu/StudentInfoFragment"))
    }

    /**
     * Runs when the tab becomes visible again. An empty token shows the dot and starts a silent
     * version check; otherwise the "isForce" param decides, with "1" hiding the dot and any other
     * value showing it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val accessToken = LoginCache.prefs().token()
            val red =
                view?.findViewById<BLView>(R.id.mStudentRedCircle)
            if (accessToken.isNotEmpty()) {
                val isForceUpdate = ParamParser.getParam(accessToken, "isForce")
                // Compared through toString(), so only a value whose string form is exactly "1"
                // hides the dot.
                if (isForceUpdate.toString() == "1") {
                    red?.hide()
                } else {
                    red?.setVisible(true)
                }
            } else {
                red?.setVisible(true)
                checkVersion(false)
            }
        }
    }

    override fun initPresenter(): StudentPresenter {
        return StudentPresenter(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.loadUserInfo()
    }

    override fun updateUserInfo() {
        mPresenter.loadUserInfo()
    }

    /**
     * Expects the view to exist; each !! throws if it is gone.
     */
    override fun obtainUserInfoSuccess(account: Account, isCache: Boolean) {
        this.mAccount = account
        ImageLoader.load(view?.findViewById<SketchImageView>(R.id.mIvHead)!!, account.headUrl)
        //学生
        view?.findViewById<AppCompatTextView>(R.id.mTvStudentName)!!.text = account.babyRealName
        //家长
        view?.findViewById<AppCompatTextView>(R.id.mTvRemark)!!.text = account.nickName
    }

    override fun supportEventBus() = true

    override fun receiveLoginSuccessEvent() {
        mPresenter.loadUserInfo()
    }

    /**
     * If mAccount is already set or the fragment is not visible, nothing is shown, so reloads
     * leave the filled header in place.
     */
    override fun showLoading() {
        //如果已经展示了UI，那么不显示loading
        if (mAccount == null && isSupportVisible()) {
            super.showLoading()
        }
    }

    /**
     * Whether pulled or not, this only scrolls back to the top and does not reload user info.
     */
    override fun refresh(fromPull: Boolean) {
        val scroll =
            view?.findViewById<NestedScrollView>(R.id.mScrollView)
        scroll!!.fullScroll(View.FOCUS_UP)
    }

}
