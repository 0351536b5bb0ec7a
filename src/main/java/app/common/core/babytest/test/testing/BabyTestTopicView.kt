package app.common.core.babytest.test.testing

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.TeltaRixTopicBean

/** 宝宝测评答题页 */
interface BabyTestTopicView : MvpView<Any> {

    /** The first topic of the test. */
    fun teltaRixTopicSuccess(data: TeltaRixTopicBean)

    /** The topic after an answer. */
    fun nextTopicSuccess(topic: TeltaRixTopicBean)
}
