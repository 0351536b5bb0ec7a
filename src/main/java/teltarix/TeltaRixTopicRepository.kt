/*
 * Implements the topic API by fetching the service at path /network/NetworkApi from ApkInstaller
 * on every call and casting it to INetworkApi. getTopics delegates to getTeltaRixTopic, and
 * submitAnswer delegates to getTeltaRixTopicByPage with the id, topic and answer in that order.
 */
package teltarix

import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.network.Response

class TeltaRixTopicRepository : DefaultModel(), TeltaRixTopicApi {
    override fun getTopics(teltaRixId: Int): Observable<Response<ApiResult<TeltaRixTopicBean>>> = (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getTeltaRixTopic(teltaRixId)
    override fun submitAnswer(
            teltaRixId: Int,
            topicId: Int,
            answer: Int
    ): Observable<Response<ApiResult<TeltaRixTopicBean>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getTeltaRixTopicByPage(teltaRixId, topicId, answer)
    }
}
