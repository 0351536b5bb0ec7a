/*
 * Shows the phone number of the account in the current session. A tap on mTvChangePhoneNumber
 * opens the change-number screen, which is created from its route path.
 */
package com.dalnevia.parent.student.binding

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.ui.base.SupportFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_binding_phone.*
import core.app.base.lib.account.AccountManager
import app.view.click
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R

@Route(path = "/stu/BindingPhoneFragment")
class BindingPhoneFragment : SupportFragment() {

    /**
     * Searches the inflated layout for the title bar, so it returns null while the fragment has no
     * view.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_binding_phone
    }

    override fun initListener() {
        super.initListener()
        mTvChangePhoneNumber.click {
            startBrotherFragmentWithPop(RouteNavigator.createFragment("/stu/ChangePhoneNumberFragment"))
        }
    }

    override fun initView(bundle: Bundle?, rootView: View) {
        super.initView(bundle, rootView)
        val account = AccountManager.session().account()
        val userPhoneNumber = account?.mobile.toString()
        mTvUserPhoneNumberText.text = "您的手机号:$userPhoneNumber"
    }
}
