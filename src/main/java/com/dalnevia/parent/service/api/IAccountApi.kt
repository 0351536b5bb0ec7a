/*
 * Declares the account, profile, evaluation, course, comment, leave, payment and update calls the
 * app makes to its server, building on ServerApi. Every call returns a d_2 around an e_2, and
 * almost all of them wrap an ApiResult carrying the typed payload; unregister and getSession
 * return e_2<Any> with no ApiResult around it. Calls that only change server state declare Any as
 * the payload, and a few declare a nullable payload, so callers must handle a successful result
 * with no data. Paged lists take a page number together with a page size.
 */
package com.dalnevia.parent.service.api

import c.x.a.k.e_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.AppUpdateBean
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import com.dalnevia.parent.model.mine.BaseInfo
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.model.mine.CourseDetails
import com.dalnevia.parent.model.mine.CourseTypeBean
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.ExpertBean
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.model.mine.GrowthHandbook
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.model.mine.LiveDetailBean
import com.dalnevia.parent.model.mine.MechanismIconBean
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.model.mine.ReplyCommentList
import com.dalnevia.parent.model.mine.SelectHealthyBean
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import com.dalnevia.parent.model.mine.Token
import com.dalnevia.parent.model.mine.UploadErrorBean

import d.a.d_2

interface IAccountApi : ServerApi {

    /**
     * register, loginWithCode, loginByPassword and login all yield the same Token payload, so a
     * caller can treat their results the same way once the request returns.
     */
    fun register(
        phone: String,
        password: String
    ): d_2<e_2<ApiResult<Token>>>

    /**
     * Unlike most calls here, the e_2 is not wrapped in an ApiResult, so success has to be judged
     * without its usual payload.
     */
    fun unregister(): d_2<e_2<Any>>

    fun loginWithCode(
        phone: String,
        code: String,
        deviceId: String,
        channelName: String
    ): d_2<e_2<ApiResult<Token>>>

    /**
     * The second parameter is named code even though the call is named for password login; it is
     * the credential passed alongside the phone.
     */
    fun loginByPassword(
        phone: String,
        code: String
    ): d_2<e_2<ApiResult<Token>>>

    fun login(
        account: String,
        password: String
    ): d_2<e_2<ApiResult<Token>>>

    fun postFeedback(
        feedback: String,
        phone: String
    ): d_2<e_2<ApiResult<Any>>>

    fun getAccount(): d_2<e_2<ApiResult<Account>>>

    /**
     * getDailyDynamics and getKeywords take no parameters, so anything that selects their data has
     * to come from state held outside these calls.
     */
    fun getDailyDynamics(): d_2<e_2<ApiResult<List<DailyNewDynamicBean>>>>

    fun getKeywords(): d_2<e_2<ApiResult<List<String>>>>

    /**
     * page and size select one slice of the list; they are passed through without any limits being
     * set here.
     */
    fun getDailyEvaluations(
        page: Int,
        size: Int
    ): d_2<e_2<ApiResult<List<NorvaRix>>>>

    fun getNorvaRixDetail(
        id: Int
    ): d_2<e_2<ApiResult<NorvaRixDetailBean>>>

    fun getDailyLifeData(
        date: String
    ): d_2<e_2<ApiResult<DailyLifeDataResponseDTO>>>

    fun getExperts(
        page: Int,
        size: Int
    ): d_2<e_2<ApiResult<List<ExpertDataBean>>>>

    fun getExpert(): d_2<e_2<ApiResult<ExpertBean>>>

    fun getExpertData(
        id: Int
    ): d_2<e_2<ApiResult<ExpertDataBean>>>

    fun getHandbookComments(
        recordId: Int
    ): d_2<e_2<ApiResult<List<GrowthHandbookComment>>>>


    fun getCourses(
        typeId: Int,
        page: Int,
        size: Int
    ): d_2<e_2<ApiResult<List<CourseBean>>>>

    fun getCourseDetails(
        id: Int
    ): d_2<e_2<ApiResult<CourseDetails>>>

    fun getLiveDetail(
        id: Int
    ): d_2<e_2<ApiResult<LiveDetailBean>>>

    fun getCourseTypes(): d_2<e_2<ApiResult<List<CourseTypeBean>>>>

    fun clearCache(): d_2<e_2<ApiResult<Any>>>

    /**
     * Returns a bare e_2<Any> with no ApiResult, like unregister.
     */
    fun getSession(): d_2<e_2<Any>>

    fun updateBindInfo(
        phone: String,
        code: String,
        openId: String,
        nickName: String
    ): d_2<e_2<ApiResult<Any>>>

    fun resetPassword(phone: String): d_2<e_2<ApiResult<Any>>>

    /**
     * key is sent alongside the names; updateAvatar takes the same parentId and key pair without
     * the names.
     */
    fun updateProfile(
        parentId: Int,
        nickName: String,
        realName: String,
        key: String
    ): d_2<e_2<ApiResult<Any>>>

    fun updateAvatar(
        parentId: Int,
        key: String
    ): d_2<e_2<ApiResult<Any>>>

    fun getReplyList(
        commentId: Int
    ): d_2<e_2<ApiResult<List<ReplyCommentList>>>>

    /**
     * Takes the same eight parameters in the same order as saveGrowthRecord; getCommentList takes
     * the first six of them, without sort and old.
     */
    fun getReplyComments(
        babyId: Int,
        showName: String,
        type: Int,
        status: Int,
        index: Int,
        pageSize: Int,
        sort: Int,
        old: Int
    ): d_2<e_2<ApiResult<List<ReplyCommentList>>>>

    fun getCommentList(
        babyId: Int,
        showName: String,
        type: Int,
        status: Int,
        index: Int,
        pageSize: Int
    ): d_2<e_2<ApiResult<List<ReplyCommentList>>>>

    /**
     * Its parameter list matches getReplyComments exactly, but it returns Any instead of a reply
     * list.
     */
    fun saveGrowthRecord(
        babyId: Int,
        showName: String,
        type: Int,
        status: Int,
        index: Int,
        pageSize: Int,
        sort: Int,
        old: Int
    ): d_2<e_2<ApiResult<Any>>>

    /**
     * The LeaveInfo payload is nullable, so a successful call may still carry no record.
     */
    fun getLeaveInfo(
        siteId: Int
    ): d_2<e_2<ApiResult<LeaveInfo?>>>

    /**
     * The list itself may be null, not just empty, so callers need to check both.
     */
    fun getLeaveList(): d_2<e_2<ApiResult<List<LeaveInfo>?>>>

    fun getBaseInfo(): d_2<e_2<ApiResult<BaseInfo>>>

    fun saveBaseInfo(dto: BaseInfo): d_2<e_2<ApiResult<Any>>>

    fun sendVerifyCode(phone: String): d_2<e_2<ApiResult<Any>>>

    /**
     * Declares Any? as the payload, so success can come with null data.
     */
    fun removeEntry(text: String): d_2<e_2<ApiResult<Any?>>>

    fun generateTeltaRixReport(id: Int): d_2<e_2<ApiResult<Any>>>

    /**
     * code is an Int here, while the other calls that take a verification code pass it as a
     * String.
     */
    fun bindAccount(
        phone: String,
        code: Int
    ): d_2<e_2<ApiResult<Any>>>

    /**
     * paths may be null, and the returned error list may also be null.
     */
    fun checkUploadErrors(paths: List<String>?): d_2<e_2<ApiResult<List<UploadErrorBean>?>>>

    /**
     * The parameter names commentator and commentedtor are used as they stand, and both are Ints
     * next to the separate commentatorId.
     */
    fun submitComment(
        eventId: Int,
        comment: String,
        baseId: Int,
        commentatorId: Int,
        commentator: Int,
        commentedtor: Int
    ): d_2<e_2<ApiResult<Any>>>

    fun getHealthySelection(code: String): d_2<e_2<ApiResult<SelectHealthyBean>>>

    fun getPayInfo(productId: Int): d_2<e_2<ApiResult<PayInfoBean>>>

    fun getPayQrCode(orderId: Int): d_2<e_2<ApiResult<PayQRCodeBean>>>

    /**
     * babyId is a Long here, while most other calls in this interface pass babyId as an Int.
     */
    fun getGrowthHandbooks(babyId: Long): d_2<e_2<ApiResult<List<GrowthHandbook>>>>

    fun getTeltaRixResult(teacherId: Int): d_2<e_2<ApiResult<TeltaRixFinishBean>>>

    /**
     * fetchTeltaRixTopics and getTeltaRixTopic both return TeltaRixTopicBean, one selected by page
     * and babyId, the other by id.
     */
    fun fetchTeltaRixTopics(
        page: Int,
        pageSize: Int,
        babyId: Int
    ): d_2<e_2<ApiResult<TeltaRixTopicBean>>>

    fun getTeltaRixTopic(id: Int): d_2<e_2<ApiResult<TeltaRixTopicBean>>>

    /**
     * evaluateId is passed as a String, unlike the Int ids used by the other calls.
     */
    fun getTeltaRix(
        evaluateId: String,
        babyId: Int,
        status: Int,
        isOne: Int
    ): d_2<e_2<ApiResult<TeltaRixBean>>>

    fun getDynamicCircles(
        page: Int,
        pageSize: Int
    ): d_2<e_2<ApiResult<List<DynamicCircleListBean>>>>

    fun getMechanismIcon(): d_2<e_2<ApiResult<MechanismIconBean>>>

    fun getDynamicCircleDetail(id: Int): d_2<e_2<ApiResult<DynamicCircleDetailBean>>>

    fun getDynamicPraise(id: Int): d_2<e_2<ApiResult<DynamicPraiseBean>>>

    /**
     * paths may be null, so content can be published with no media items.
     */
    fun publishMedia(
        content: String,
        paths: List<PublishMediaItem>?
    ): d_2<e_2<ApiResult<Any>>>


    fun getClockInfoDetail(recordId: Int): d_2<e_2<ApiResult<ClockInfoDetailBean>>>

    fun getTimeCardStatistics(date: String): d_2<e_2<ApiResult<List<TimeCardStatisticsListBean>>>>

    fun getTimeCardDetail(date: String): d_2<e_2<ApiResult<TimeCardStatisticsDetail>>>


    fun getAppUpdate(): d_2<e_2<ApiResult<AppUpdateBean>>>

    /**
     * firstId and secondId are Longs and text is nullable, so a request may carry no text at all.
     */
    fun applyLeave(
        firstId: Long,
        secondId: Long,
        value: Float,
        text: String?,
        flag: Int
    ): d_2<e_2<ApiResult<Any>>>
}
