/*
 * Shows a health declaration form for the current baby and submits it. On a delayed click, each
 * radio group maps to an answer code, each code is wrapped with its topic id, and the five answers
 * are serialized to JSON and sent through the presenter's model. The subscriber then either calls
 * onSubmitSuccess, which toasts and closes the page, or shows the error text. The request is bound
 * to the view's lifecycle until ON_DESTROY.
 */
package jalvitix

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.config2.ParentSession
import app.network.params.JsonConverter
import app.rx.applySchedulers
import app.util.ToastUtils2
import app.ui.BaseSwipeBackFragment
import app.view.onClickDelay
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.UploadHealthDeclare
import com.dalnevia.parent.model.mine.UploadHealthDeclareJsonBean
import kotlinx.android.synthetic.main.stu_fragment_virus_prevention.*

@Route(path = "/mireRix/JalviTixFragment")
class JalviTixFragment : BaseSwipeBackFragment(), HealthDeclareView {

    override fun getTitleBar() = mTitleBar
    override fun getRootLayout() = R.layout.stu_fragment_virus_prevention

    override fun createPresenter() = HealthDeclarePresenter(this)

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // The name shown here comes from the same session call used again at submit time for topic
        // 2.
        mBabyName.text = ParentSession.Holder.instance.buildWelvaLixVo().babyRealName
    }

    override fun onSubmitSuccess() {
        ToastUtils2.toast("提交成功")
        // Closes this fragment once the success toast is shown.
        pop()
    }

    override fun initData() {
        mTvSubmitHealthDeclare.onClickDelay {
            // oneStar 是否与孩子关系,twoStar	孩子姓名, threeStar  近14天是否出现发热不适,fourStar 近14天是否去过疫区, fiveStar 近14天是否与疫区返回的人接触过
            val r = when (mRgRelationship.checkedRadioButtonId) {
                // Codes 1 to 4 follow the four buttons; with nothing checked the id is -1 and the
                // answer falls back to "1", the same as mRbMyChildren.
                R.id.mRbMyChildren -> "1"
                R.id.mRbGrandsonOrDaughter -> "2"
                R.id.mRbGrandson -> "3"
                R.id.mRbChildren -> "4"
                else -> "1"
            }

            val oneStar = UploadHealthDeclareJsonBean().apply {
                topicId = "1"
                answer = r
            }

            val babyName = ParentSession.Holder.instance.buildWelvaLixVo().babyRealName.toString()

            val twoStar = UploadHealthDeclareJsonBean().apply {
                topicId = "2"
                answer = babyName
            }

            // Only the Yes button gives "1"; No and no selection both give "2". Topics 4 and 5 use
            // the same rule.
            val t = when (mRgFever.checkedRadioButtonId) {
                R.id.mRbFeverYes -> "1"
                else -> "2"
            }
            val threeStar = UploadHealthDeclareJsonBean().apply {
                topicId = "3"
                answer = t
            }

            val w = when (mRgRisk.checkedRadioButtonId) {
                R.id.mRbRiskYes -> "1"
                else -> "2"
            }

            val fourStar = UploadHealthDeclareJsonBean().apply {
                topicId = "4"
                answer = w
            }

            val f = when (mRgCold.checkedRadioButtonId) {
                R.id.mRbColdYes -> "1"
                else -> "2"
            }
            val fiveStar = UploadHealthDeclareJsonBean().apply {
                topicId = "5"
                answer = f
            }

            val reqBody = UploadHealthDeclare().apply {
                // Answers go in from topic 5 down to topic 1, each carrying its own topicId.
                declareJson = arrayListOf(fiveStar, fourStar, threeStar, twoStar, oneStar)
            }

            // Checked after the body is built: both agreement boxes must be ticked and the name
            // non-empty, otherwise only a toast is shown and nothing is sent.
            if (!mCbAgreeControl.isChecked || !mCbAgreeReplace.isChecked || babyName.isEmpty()) {
                toastUnchecked()
                return@onClickDelay
            }

            // If toJson returns null, the let block is skipped, so no request is made and no
            // message appears.
            JsonConverter.toJson(reqBody)?.let { json ->
                val healthDeclarePresenter = presenter as HealthDeclarePresenter
                (healthDeclarePresenter.model as HealthDeclareApi).requestSmsCode(json)
                    .compose(
                        (healthDeclarePresenter.view as HealthDeclareView).lifecycleProvider()
                            .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                    )
                    .applySchedulers()
                    .subscribe(
                        HealthDeclareSubscriber(
                            healthDeclarePresenter,
                            healthDeclarePresenter.view as HealthDeclareView
                        )
                    )
            }
        }
    }

    // Shown for every failed check above, including an empty baby name, not only for unticked
    // boxes.
    private fun toastUnchecked() {
        ToastUtils2.toast("请确认勾选所有条款!")
    }
}
