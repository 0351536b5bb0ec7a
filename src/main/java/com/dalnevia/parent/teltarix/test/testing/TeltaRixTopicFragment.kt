/*
 * Runs a yes/no assessment one question at a time for the TeltaRixBean passed in its arguments.
 * initView asks the presenter for the first topic. teltaRixTopicSuccess and nextTopicSuccess show
 * a topic's category title and content, and set the Next button's click handler again for that
 * topic's id. The radio group stores the answer in change and swaps the Next placeholder for the
 * real button. A Next click submits mtopic.id, the topic id and change, then resets the group and
 * change. When a next topic comes with a non-zero flag, the fragment shows the finish screen with
 * mtopic.
 */
package com.dalnevia.parent.teltarix.test.testing

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.common.core.babytest.test.testing.BabyTestTopicPresenter
import app.common.core.babytest.test.testing.BabyTestTopicView
import com.dalnevia.parent.R.id as BabyTestIds
import com.dalnevia.parent.R.layout as BabyTestLayouts
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.util.ToastUtils2
import app.util.ViewUtils
import app.view.clicks
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/testing/TeltaRixTopicFragment")
class TeltaRixTopicFragment : SupportMvpFragment<BabyTestTopicPresenter>(),
    BabyTestTopicView {
    /**
     * Holds the current answer: 0 means none yet, 1 means the yes button, and 2 means any other
     * checked state. Next will not submit while it is 0.
     */
    var change = 0
    /**
     * Holds the type of the latest topic received by nextTopicSuccess.
     */
    var type = 0

    /**
     * Read once from the "baby_text" argument. If the arguments or the key are missing, a default
     * TeltaRixBean is used, so its id is whatever that default holds.
     */
    private val mtopic: TeltaRixBean by lazy {
        arguments?.getParcelable("baby_text") ?: TeltaRixBean()
    }

    override fun initPresenter(): BabyTestTopicPresenter = BabyTestTopicPresenter(this)

    override fun initRootContainer(): Int? = BabyTestLayouts.teltarix_fragment_teltarix_test

    override fun getTitleBar(): TitleBar? =
        view?.findViewById<TitleBar>(BabyTestIds.mTitleBar)

    override fun initListener() {
        // Uses view!!, so it must run after the root view exists.
        view!!.findViewById<RadioGroup>(BabyTestIds.mRgYesOrNo).setOnCheckedChangeListener { group, checkedId ->
            //选中“是”记为1，否则记为2
            if (checkedId == BabyTestIds.mRbYes) {
                ViewUtils.visible(view!!.findViewById(BabyTestIds.mTvNextTopic))
                ViewUtils.gone(view!!.findViewById(BabyTestIds.mTvNoNextTopic), true)
                change = 1
            } else {
                ViewUtils.visible(view!!.findViewById(BabyTestIds.mTvNextTopic))
                ViewUtils.gone(view!!.findViewById(BabyTestIds.mTvNoNextTopic), true)
                change = 2
            }

        }
    }

    override fun initView(state: Bundle?, root: View) {
        super.initView(state, root)
        mPresenter.loadTeltaRixTopic(mtopic.id)

    }

    override fun teltaRixTopicSuccess(data: TeltaRixTopicBean) {
        // Types 1 to 5 map to a category title; any other type leaves the title as it was.
        when (data.type) {
            1 -> {
                view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "感知运动能力"
            }
            2 -> {
                view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "精细化动作能力"

            }
            3 -> {
                view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "语言表达能力"

            }
            4 -> {
                view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "认知记忆能力"

            }
            5 -> {
                view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "社会行为能力"
            }
        }
        view!!.findViewById<BLTextView>(BabyTestIds.mTvTopic).text = data.content//题目内容

        //下一题监听

        view?.findViewById<BLTextView>(BabyTestIds.mTvNextTopic)?.clicks(){
            // The click handler is set each time a topic loads and captures data.id, so each
            // submit carries the id of the topic on screen.
            if (change != 0) {

                mPresenter.submitAnswer(mtopic.id, data.id, change)
                // clearCheck() calls the checked listener with -1 first, so the visibility swap
                // and change = 0 must come after it. Otherwise Next would stay visible with change
                // at 2.
                view!!.findViewById<RadioGroup>(BabyTestIds.mRgYesOrNo).clearCheck()
                ViewUtils.visible(view!!.findViewById(BabyTestIds.mTvNoNextTopic))
                ViewUtils.gone(view!!.findViewById(BabyTestIds.mTvNextTopic), true)
                change = 0
            } else {
                ToastUtils2.show("请选择答案!")
            }
        }
    }

    /**
     * A flag of 0 means there is another topic to show; any other value ends the test and leaves
     * this screen.
     */
    override fun nextTopicSuccess(topic: TeltaRixTopicBean) {

        type = topic.type
        if (topic.flag == 0) {
            when (topic.type) {
                1 -> {
                    view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "感知运动能力"
                }
                2 -> {
                    view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "精细化动作能力"

                }
                3 -> {
                    view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "语言表达能力"

                }
                4 -> {
                    view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "认知记忆能力"

                }
                5 -> {
                    view!!.findViewById<BLTextView>(BabyTestIds.mTvTopicTitle).text = "社会行为能力"
                }
            }
            view!!.findViewById<BLTextView>(BabyTestIds.mTvTopic).text =
                topic.content//题目内容
        } else {
            ToastUtils2.show("结束测评!")
            // Opens the finish fragment by route, passing the same TeltaRixBean under the key
            // "finish".
            startBrotherFragmentWithPop(
                RouteNavigator.buildFragment(
                    "/finish/TeltaRixFinishFragment", "finish" to mtopic
                )
            )

        }
        //提交用户选择给后台
        view?.findViewById<BLTextView>(BabyTestIds.mTvNextTopic)?.clicks(){
            // Same submit steps as in teltaRixTopicSuccess, but with this topic's id.
            if (change != 0) {
                //这里传递参数更改id和选项
                mPresenter.submitAnswer(mtopic.id, topic.id, change)
                view!!.findViewById<RadioGroup>(BabyTestIds.mRgYesOrNo).clearCheck()
                ViewUtils.visible(view!!.findViewById(BabyTestIds.mTvNoNextTopic))
                ViewUtils.gone(view!!.findViewById(BabyTestIds.mTvNextTopic), true)
                change = 0
            } else {
                ToastUtils2.show("请选择选项!")
            }
        }
    }
}
