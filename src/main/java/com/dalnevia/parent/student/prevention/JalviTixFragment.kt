/*
 * Collects a health declaration from a form and submits it through VirusPreventionPresenter. On a
 * click of the submit view, initListener reads four radio groups and the account's child name. It
 * wraps each answer in an UploadHealthDeclareJsonBean tagged with a fixed topicId and packs the
 * five into an UploadHealthDeclare. The upload goes out as JSON only when both agreement check
 * boxes are ticked and the name is non-empty; every other case shows a toast instead. initView
 * fills the name label from the same account, and uploadHealthDeclareSuccess shows a toast and
 * calls pop().
 */
package com.dalnevia.parent.student.prevention

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import core.app.base.lib.account.AccountManager
import com.app.parent.common.json.CreatorJson
import app.util.ToastUtils2
import app.view.clicks
import com.dalnevia.parent.R
import com.app.parent.student.prevention.VirusPreventionPresenter
import com.app.parent.student.prevention.VirusPreventionView
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.UploadHealthDeclare
import com.dalnevia.parent.model.mine.UploadHealthDeclareJsonBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import kotlinx.android.synthetic.main.stu_fragment_virus_prevention.*

@Route(path = "/stu/JalviTixFragment")
class JalviTixFragment :
    SupportMvpFragment<VirusPreventionPresenter>(),
        VirusPreventionView {
    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun initListener() {
        super.initListener()
        mTvSubmitHealthDeclare.clicks {
            val rgRelationship:Int = mRgRelationship.checkedRadioButtonId
            // checkedRadioButtonId is -1 when no button in the group is checked, so an untouched
            // group falls to the else branch and answers "1", the same as mRbMyChildren.
            val FamilyRelationshipValue = when (rgRelationship) {
                R.id.mRbMyChildren -> "1"
                R.id.mRbGrandsonOrDaughter -> "2"
                R.id.mRbGrandson -> "3"
                R.id.mRbChildren -> "4"
                else -> "1"
            }

            val familyRelationship = UploadHealthDeclareJsonBean().apply {
                topicId = "1"
                answer = FamilyRelationshipValue
            }

            val baby: Account? = AccountManager.getInstance().getAccount()
            // A null account or name becomes an empty string here, so the isNotEmpty check
            // below rejects that case.
            val userName = baby?.babyRealName?.toString() ?: ""
            val realUserName = UploadHealthDeclareJsonBean().apply {
                topicId = "2"
                answer = userName
            }

            //是否发热
            val fever:Int = mRgFever.checkedRadioButtonId
            // Yes maps to "1" and no to "2"; with nothing checked the id is -1 and the answer also
            // becomes "2". The two yes/no groups below follow the same mapping.
            val feverValue =  if (fever == R.id.mRbFeverYes) "1" else if (fever == R.id.mRbFeverNo) "2" else "2"
            val feverParams = UploadHealthDeclareJsonBean().apply {
                topicId = "3"
                answer = feverValue
            }
            val riskFlow:Int = mRgRisk.checkedRadioButtonId
            val riskFlowValue =  if (riskFlow == R.id.mRbRiskYes) "1" else if (riskFlow == R.id.mRbRiskNo) "2" else "2"
            val epidemiologicalHistory = UploadHealthDeclareJsonBean().apply {
                topicId = "4"
                answer = riskFlowValue
            }

            val goColdNo:Int = mRgCold.checkedRadioButtonId
            val goColdValue =  if (goColdNo == R.id.mRbColdYes) "1" else if (goColdNo == R.id.mRbColdNo) "2" else "2"
            val longTimeContact = UploadHealthDeclareJsonBean().apply {
                topicId = "5"
                answer = goColdValue
            }

            val uploadHealthDeclare = UploadHealthDeclare().apply {
                // The answers are listed from topic "5" down to topic "1".
                declareJson = listOf(longTimeContact, epidemiologicalHistory, feverParams, realUserName, familyRelationship)

            }
            // The three checks run in order and the first failing one shows the toast; the answers
            // above are built even when the upload is rejected.
            if (mCbAgreeControl.isChecked) {
                if (mCbAgreeReplace.isChecked) {
                    if (userName.isNotEmpty()) {
                        // If CreatorJson.toJson returns null, the click handler returns without
                        // uploading and without a toast.
                        val json = CreatorJson.toJson(uploadHealthDeclare) ?: return@clicks
                        mPresenter.uploadHealthDeclare(json)
                    } else {
                        ToastUtils2.show("请确认勾选所有条款!")
                    }
                } else ToastUtils2.show("请确认勾选所有条款!")
            } else ToastUtils2.show("请确认勾选所有条款!")
        }
    }

    override fun initView(bundle: Bundle?, rootView: View) {
        super.initView(bundle, rootView)
        val baby: Account? = AccountManager.getInstance().getAccount()

        mBabyName.text = baby?.babyRealName
    }

    override fun uploadHealthDeclareSuccess() {
        ToastUtils2.show("提交成功")
        pop()
    }

    override fun initPresenter(): VirusPreventionPresenter {
        return VirusPreventionPresenter(this)
    }

    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_virus_prevention
    }
}
