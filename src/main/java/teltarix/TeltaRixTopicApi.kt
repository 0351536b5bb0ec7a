/*
 * Declares the assessment's two network calls: one fetches the first topic for an id, and the
 * other submits an answer and returns the next topic.
 */
package teltarix

import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import app.network.Response

interface TeltaRixTopicApi : BaseApiContract {
    fun getTopics(teltaRixId: Int): Observable<Response<ApiResult<TeltaRixTopicBean>>>
    fun submitAnswer(
            teltaRixId: Int, topicId: Int, answer: Int
    ): Observable<Response<ApiResult<TeltaRixTopicBean>>>
}
