/*
 * Runs a one-question-at-a-time assessment screen. initViews fetches the first topic, and
 * TeltaRixTopicObserver passes the result to showTopic. Each click on the next button with an
 * answer chosen sends that answer through the presenter, and its result comes back to
 * showNextTopic. Both show methods fill in the title and text, then attach a click handler tied to
 * the bean they received. selectedAnswer is the state shared between the radio group and those
 * handlers.
 */
package teltarix

import app.rx.applySchedulers
import app.router.navigate
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.mvp.Presenter
import app.medical.ChoiceCheckedListener
import app.ui.BaseSwipeBackFragment
import app.util.toast
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.view.enable
import app.view.hide
import app.view.onClick
import kotlinx.android.synthetic.main.babytest_fragment_teltarix_test.*

@Route(path = "/expert/TeltaRixTopicFragment")
class TeltaRixTopicFragment : BaseSwipeBackFragment(), TeltaRixTopicView {
    // Set by the radio group's checked-change listener
    @JvmField var selectedAnswer: Int = NO_ANSWER

    // Falls back to an empty TeltaRixBean when no argument is present, so that bean's default id
    // is what gets sent.
    private val teltaRix by lazy {
        arguments?.getParcelable<TeltaRixBean>("baby_text") ?: TeltaRixBean()
    }

    override fun getRootLayout(): Any = R.layout.teltarix_fragment_teltarix_test

    override fun getTitleBar(): TitleBar? = mTitleBar

    override fun initData() {
        mRgYesOrNo.setOnCheckedChangeListener(ChoiceCheckedListener(this, 1))
    }

    // Loads the first topic. The result reaches showTopic through TeltaRixTopicObserver.
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        (presenter as TeltaRixTopicPresenter).apply {
            (model as TeltaRixTopicApi).getTopics(teltaRix.id)
                    .compose(view.lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .applySchedulers()
                    .subscribe(TeltaRixTopicObserver(this , view))
        }
    }

    override fun createPresenter(): Presenter = TeltaRixTopicPresenter(this)

    override fun showTopic(b: TeltaRixTopicBean) {
        // Types 1 to 5 each map to a fixed category title; any other type leaves the previous
        // title on screen.
        when (b.type) {
            1 -> mTvTopicTitle.text = "感知运动能力"
            2 -> mTvTopicTitle.text = "精细化动作能力"
            3 -> mTvTopicTitle.text = "语言表达能力"
            4 -> mTvTopicTitle.text = "认知记忆能力"
            5 -> mTvTopicTitle.text = "社会行为能力"
        }
        mTvTopic.text = b.content

        // The handler captures b, so the topicId it submits is this bean's id; while
        // selectedAnswer is still NO_ANSWER it only shows a toast and sends nothing.
        mTvNextTopic.onClick { _ ->
            if (selectedAnswer != NO_ANSWER) {
                (presenter as TeltaRixTopicPresenter).submitAnswer(
                        teltaRixId = teltaRix.id,
                        answer = selectedAnswer,
                        topicId = b.id
                )
                // The form is reset as soon as the request is sent, not when the reply arrives, so
                // the next topic starts with no answer selected.
                mRgYesOrNo.clearCheck()
                mTvNoNextTopic.hide()
                mTvNextTopic.enable(true)
                selectedAnswer = NO_ANSWER
            } else {
                "请选择答案!".toast()
            }
        }
    }

    override fun showNextTopic(b: TeltaRixTopicBean) {
        // With flag 0 the returned topic is shown the same way as in showTopic; any other flag
        // shows a toast and starts the finish screen, passing the same TeltaRixBean under the key
        // finish.
        when (b.flag) {
            0 -> {
                when (b.type) {
                    1 -> mTvTopicTitle.text = "感知运动能力"
                    2 -> mTvTopicTitle.text = "精细化动作能力"
                    3 -> mTvTopicTitle.text = "语言表达能力"
                    4 -> mTvTopicTitle.text = "认知记忆能力"
                    5 -> mTvTopicTitle.text = "社会行为能力"
                }
                mTvTopic.text = b.content
            }
            else -> {
                "结束测评!".toast()
                start(navigate(
                        "/expert/TeltaRixFinishFragment",
                        bundleOf("finish" to teltaRix),
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment)
            }
        }

        // This rebinds the handler to the newly returned bean, so the next submit carries its id;
        // it runs for every flag, including the finishing branch.
        mTvNextTopic.onClick { _ ->
            if (selectedAnswer != NO_ANSWER) {
                (presenter as TeltaRixTopicPresenter).submitAnswer(
                        teltaRixId = teltaRix.id,
                        answer = selectedAnswer,
                        topicId = b.id
                )
                mRgYesOrNo.clearCheck()
                mTvNoNextTopic.hide()
                mTvNextTopic.enable(true)
                selectedAnswer = NO_ANSWER
            } else {
                "请选择选项!".toast()
            }
        }
    }

    companion object {

        /**
         * Zero stands for nothing chosen, so an answer value of 0 is never submitted.
         */
        const val NO_ANSWER = 0
    }
}
