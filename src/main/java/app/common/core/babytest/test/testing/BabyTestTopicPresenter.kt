package app.common.core.babytest.test.testing

import com.dalnevia.parent.core.mvp.BasePresenter

/** 宝宝测评答题: the first topic, then one topic after each answer ([change] is the answer). */
class BabyTestTopicPresenter(private val view: BabyTestTopicView) : BasePresenter() {

    fun loadTeltaRixTopic(babyId: Int) {
        request(view, accountApi.getTeltaRixTopic(babyId)) { data ->
            data?.let { view.teltaRixTopicSuccess(it) }
        }
    }

    fun submitAnswer(babyId: Int, topicId: Int, change: Int) {
        request(view, accountApi.fetchTeltaRixTopics(babyId, topicId, change)) { data ->
            data?.let { view.nextTopicSuccess(it) }
        }
    }
}
