/*
 * Builds and sends the parent app's JSON POST requests. Each request method fills a LinkedHashMap
 * with request fields, turns it into a JSON body and passes URL, body and the expected result type
 * to ApiClient.request, returning that Observable to the caller unchanged. Most methods take the
 * institution, campus, class and baby ids from ParentSession.Holder.instance.buildWelvaLixVo()
 * when they are called, so the session's current selection decides which records a request
 * touches. The class holds no fields and init does nothing, so the request methods can be called
 * in any order and do not depend on each other.
 */
package com.dalnevia.parent.network.api

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.message.BulletinDetail
import com.dalnevia.parent.model.message.BulletinInfo
import com.dalnevia.parent.model.message.ChatInfo
import com.dalnevia.parent.model.message.ChatItem
import com.dalnevia.parent.model.message.MessageInfo
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.AccountOrderBean
import com.dalnevia.parent.model.mine.AccountPayInfoBean
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AddressBook
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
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
import com.dalnevia.parent.model.mine.EvaluationReportVo
import com.dalnevia.parent.model.mine.ExpertBean
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.InstitutionPrefixInfoBean
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.model.mine.LiveDetailBean
import com.dalnevia.parent.model.mine.ParentLoginVo
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.model.mine.RecruitQrcodeBean
import com.dalnevia.parent.model.mine.ReplyComment
import com.dalnevia.parent.model.mine.SelectHealthyBean
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.mine.TeacherBean
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import com.dalnevia.parent.model.mine.UploadErrorBean
import com.dalnevia.parent.model.mine.UserGuide
import com.dalnevia.parent.model.mine.WechatPreOrderVo
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.service.arouter.INetworkApi
import crypto.CryptoUtil
import http.ApiClient
import json.JsonUtil
import app.network.Response
import reactive.Observable
import app.config2.ParentSession
import app.util.StringUtils
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.LinkedHashMap

/**
 * ARouter registers this provider under the path "/network/NetworkApi", so callers look it up by
 * that path and use it through INetworkApi rather than constructing it. Every request method
 * follows the same pattern: build a map, serialize it, call ApiClient.request. Changing a map key
 * or value changes what the server receives, even when the Kotlin parameter names stay the same.
 */
@Route(path = "/network/NetworkApi")
class NetworkApi : INetworkApi {
    /**
     * Left empty: nothing is prepared here, so the request methods need no setup and no earlier
     * call before they are used.
     */
    override fun init(context: Context) {
    }

    /**
     * Sends the username and password exactly as given, with no encryption or encoding, in a
     * two-key JSON object. The result is typed as ApiResult<ParentLoginVo>, the same result type
     * as the other login calls.
     */
    override fun loginByPassword(
        username: String,
        password: String
    ): Observable<Response<ApiResult<ParentLoginVo>>> {
        // A LinkedHashMap keeps insertion order, so the serialized body lists keys in the order
        // they are put (here username, then password). Each method builds its own fresh map, so
        // requests never share state.
        val map = LinkedHashMap<String, Any?>()
        map["username"] = username
        map["password"] = password
        // The anonymous TypeToken subclass keeps the full generic type ApiResult<ParentLoginVo> at
        // runtime despite erasure. The Kotlin `?` on the type argument is not part of the Java
        // Type it yields, so it still matches the non-null declared return type.
        return ApiClient.request(
            url = "http://app-server.example/api/parent/setPassword",
            type = object : TypeToken<ApiResult<ParentLoginVo?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Puts code before mobile, so the JSON body has the keys in that order. Both values are sent
     * as given, with no check for empty strings.
     */
    override fun loginByPhone(
        mobile: String,
        code: String
    ): Observable<Response<ApiResult<ParentLoginVo>>> {
        val map = LinkedHashMap<String, Any?>()
        map["code"] = code
        map["mobile"] = mobile
        return ApiClient.request(
            url = "http://app-server.example/api/parent/captchaLogin",
            type = object : TypeToken<ApiResult<ParentLoginVo?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The only login method here that transforms its credentials before sending. Each value goes
     * through CryptoUtil.encrypt and then URLEncoder.encode.
     */
    override fun loginByAccount(
        username: String,
        password: String
    ): Observable<Response<ApiResult<ParentLoginVo>>> {
        val map = LinkedHashMap<String, Any?>()
        // Credentials are encrypted first, then URL-encoded
        val encryptUserName = URLEncoder.encode(CryptoUtil.encrypt(username), "utf-8")
        // URLEncoder applies form encoding: unreserved characters stay as they are, a space
        // becomes "+", and other bytes become %XX in UTF-8. Swapping the order with the encryption
        // step would change the bytes the server has to reverse.
        val encryptPassword = URLEncoder.encode(CryptoUtil.encrypt(password), "utf-8")
        // The map stores the already encoded text, so the JSON serializer escapes only what JSON
        // itself needs on top of the URL encoding.
        map["username"] = encryptUserName
        map["password"] = encryptPassword
        return ApiClient.request(
            url = "http://app-server.example/api/parent/login",
            type = object : TypeToken<ApiResult<ParentLoginVo?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Four string fields go into the body in the order userName, nickName, password, code. None is
     * encrypted, unlike loginByAccount.
     */
    override fun loginByThirdParty(
        userName: String,
        password: String,
        nickName: String,
        code: String
    ): Observable<Response<ApiResult<ParentLoginVo>>> {
        val map = LinkedHashMap<String, Any?>()
        map["userName"] = userName
        map["nickName"] = nickName
        map["password"] = password
        map["code"] = code
        return ApiClient.request(
            url = "http://app-server.example/api/parent/register",
            type = object : TypeToken<ApiResult<ParentLoginVo?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends the caller's body string unchanged. No map is built and no session ids are added, so
     * the caller must pass the complete serialized request body.
     */
    override fun requestSmsCode(body: String): Observable<Response<ApiResult<Any>>> {
        return ApiClient.request(
            url = "http://app-server.example/api/parent/healthDeclare/insert",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = body
        )
    }

    /**
     * mobile is nullable and is put into the map even when null. Whether a null key appears in the
     * JSON depends on how JsonUtil.toJson treats null map values.
     */
    override fun verifyCode(
        mobile: String?, type: Int
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        map["mobile"] = mobile
        map["type"] = type
        return ApiClient.request(
            url = "http://app-server.example/api/core/sms/sendCode",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends an empty JSON object. It passes clazz = Any::class.java instead of a TypeToken, so the
     * response is read as a plain Any rather than wrapped in ApiResult.
     */
    override fun unregister(): Observable<Response<Any>> {
        val map = LinkedHashMap<String, Any?>()
        return ApiClient.request(
            url = "http://app-server.example/api/parent/cancellation",
            clazz = Any::class.java,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Same shape as unregister: an empty body, and a raw Any result with no ApiResult wrapper.
     */
    override fun refreshSession(): Observable<Response<Any>> {
        val map = LinkedHashMap<String, Any?>()
        return ApiClient.request(
            url = "http://app-server.example/api/parent/logOut",
            clazz = Any::class.java,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends only the session's current babyId. The other session ids are not included.
     */
    override fun logout(): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        map["babyId"] = ParentSession.Holder.instance.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/baby/findBabyDevelop",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends the code and mobile as given, with code first. Both may be null.
     */
    override fun bindAccount(
        mobile: String?,
        code: String?
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        map["code"] = code
        map["mobile"] = mobile
        return ApiClient.request(
            url = "http://app-server.example/api/parent/resetBindMobile",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends all four values as given, in the order code, confirmPassword, mobile, password. The
     * two passwords are not compared here, so any match check happens before this call or on the
     * server.
     */
    override fun bindDevice(
        mobile: String?,
        code: String?,
        password: String?,
        confirmPassword: String?
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        map["code"] = code
        map["confirmPassword"] = confirmPassword
        map["mobile"] = mobile
        map["password"] = password
        return ApiClient.request(
            url = "http://app-server.example/api/parent/forgetPassword",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The four ids are read from the session at call time. Each one calls buildWelvaLixVo() again
     * rather than reusing a single result.
     */
    override fun getMessageInfo(insId: Long): Observable<Response<ApiResult<MessageInfo>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/messageIndex",
            type = object : TypeToken<ApiResult<MessageInfo?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends the insId argument itself rather than the session's institution id, together with the
     * paging values. No campus, class or baby id is sent.
     */
    override fun listBulletins(
        insId: Long, pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<BulletinInfo>>>> {
        val map = LinkedHashMap<String, Any?>()
        map["insId"] = insId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/bulletinList",
            type = object : TypeToken<ApiResult<MutableList<BulletinInfo?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * The messageId argument is sent under the key bulletinId. The four context ids come from the
     * session.
     */
    override fun getBulletinDetail(
        insId: Long,
        messageId: Int
    ): Observable<Response<ApiResult<BulletinDetail>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["bulletinId"] = messageId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/bulletinDetail",
            type = object : TypeToken<ApiResult<BulletinDetail?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Paging values go after the four session ids. The declared return type allows a null list and
     * a null ApiResult, but the TypeToken describes the same runtime type either way.
     */
    override fun listNotices(
        insId: Long, pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<NoticeInfo>?>?>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/noticeList",
            type = object : TypeToken<ApiResult<MutableList<NoticeInfo?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Only the session's insId is sent. The clazzId argument is sent under the key taskId.
     */
    override fun listPublishMedia(
        babyId: Long,
        clazzId: Int
    ): Observable<Response<ApiResult<List<PublishMediaItem>>>> {
        val map = LinkedHashMap<String, Any?>()
        map["insId"] = ParentSession.Holder.instance.buildWelvaLixVo().insId
        map["taskId"] = clazzId
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/attachList",
            type = object : TypeToken<ApiResult<MutableList<PublishMediaItem?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Builds the full session context plus pageNum and pageSize. Paging numbers are passed through
     * unchecked, so zero or negative values reach the server as given.
     */
    override fun listTasks(
        insId: Long, pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<TaskItem>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/pageList",
            type = object : TypeToken<ApiResult<MutableList<TaskItem?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * The clazzId argument is sent as taskId, next to the session's insId.
     */
    override fun getTaskDetail(clazzId: Int): Observable<Response<ApiResult<TaskDetailBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["insId"] = ParentSession.Holder.instance.buildWelvaLixVo().insId
        map["taskId"] = clazzId
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/findDetailById",
            type = object : TypeToken<ApiResult<TaskDetailBean?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * The TypeToken is ApiResult<Any>, while the declared type has nullable layers. Kotlin
     * nullability does not exist in the runtime Type, so both describe the same Java type.
     */
    override fun cancelTask(
        insId: Long,
        taskId: Int
    ): Observable<Response<ApiResult<Any?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        map["insId"] = ParentSession.Holder.instance.buildWelvaLixVo().insId
        map["taskId"] = taskId
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/cancel",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Publishes a task built from the session context and the given fields. useIntervalTime is a
     * Float, so a value such as 1.5f is sent as a decimal number.
     */
    override fun publishDailyPost(
        content: String?,
        useType: Int,
        useNum: Int,
        useRemark: String?,
        useIntervalTime: Float,
        teacherId: Int,
        taskTime: Long,
        attachList: List<PublishMediaItem?>
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["content"] = content
        map["useType"] = useType
        // taskTime is converted to a String, so it goes out as quoted JSON text rather than a
        // number; for example 1234567890123L becomes "1234567890123".
        map["taskTime"] = taskTime.toString()
        map["teacherId"] = teacherId
        map["useIntervalTime"] = useIntervalTime
        map["useNum"] = useNum
        map["useRemark"] = useRemark
        // The attachment list is serialized on its own and stored in the map as text. The outer
        // body therefore carries it as a JSON string value, not a nested array. An empty list
        // leaves the attachList key out altogether.
        if (!attachList.isNullOrEmpty()) {
            map["attachList"] = JsonUtil.toJson(attachList).toString()
        }
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/publish",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Posts to the same task publish URL as publishDailyPost. It sends useDose and useTimeType
     * where publishDailyPost sends useIntervalTime; the other fields are built the same way.
     */
    override fun submitGrowthRecord(
        content: String?,
        useType: Int,
        useDose: Float,
        useTimeType: Int,
        useNum: Int,
        useRemark: String?,
        teacherId: Int,
        taskTime: Long,
        attachList: List<PublishMediaItem>
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["content"] = content
        map["useType"] = useType
        map["useDose"] = useDose
        map["useTimeType"] = useTimeType
        // As in publishDailyPost, taskTime is sent as text, and attachList is added only when the
        // list has items.
        map["taskTime"] = taskTime.toString()
        map["teacherId"] = teacherId
        map["useNum"] = useNum
        map["useRemark"] = useRemark
        if (!attachList.isNullOrEmpty()) {
            map["attachList"] = JsonUtil.toJson(attachList).toString()
        }
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/publish",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Lists evaluation reports for the session's baby with paging. The body is built with
     * JsonUtil.toJson, while some sibling methods use JsonUtil.gson.toJson.
     */
    override fun listEvaluationReports(
        pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<EvaluationReportVo?>?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/core/report/listBabyEvaluationReport",
            type = object : TypeToken<ApiResult<MutableList<EvaluationReportVo?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends a chat message with the session context. content goes under the key message, and the
     * three media fields are optional.
     */
    override fun getChatItem(
        insId: Long,
        teacherId: Int,
        messageType: Int,
        content: String?,
        imgWidth: Int,
        imgHeight: Int,
        videoUrl: String?
    ): Observable<Response<ApiResult<ChatItem?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["teacherId"] = teacherId
        map["messageType"] = messageType
        map["message"] = content
        // videoUrl is added only when StringUtils.isNotEmpty holds, so a null or empty URL leaves
        // the key out.
        if (StringUtils.isNotEmpty(videoUrl)) {
            map["videoUrl"] = videoUrl
        }
        // A width or height of zero or less is left out of the body. For example, width 0 with
        // height 480 sends only imgHeight = 480.
        if (imgWidth > 0) {
            map["imgWidth"] = imgWidth
        }
        if (imgHeight > 0) {
            map["imgHeight"] = imgHeight
        }
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/sendMsg",
            type = object : TypeToken<ApiResult<ChatItem?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Fetches a page of the chat with one teacher, using the session context, teacherId and paging
     * values.
     */
    override fun getChatInfo(
        insId: Long, teacherId: Int, pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<ChatInfo>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["teacherId"] = teacherId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/dialogBox_noMsgId",
            type = object : TypeToken<ApiResult<ChatInfo?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * keys is sent as a single string under the singular key key, next to the session context.
     */
    override fun deleteItem(keys: String): Observable<Response<ApiResult<Any?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["key"] = keys
        return ApiClient.request(
            url = "http://app-server.example/api/parent/baby/removeFaceByKey",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The response is typed as a list of nullable strings, so callers should expect null entries
     * as well as a null list.
     */
    override fun listTags(): Observable<Response<ApiResult<List<String>?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/baby/findFaceList",
            type = object : TypeToken<ApiResult<MutableList<String?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The keys argument is sent under the key headUrl, next to the session context.
     */
    override fun removeTag(keys: String?): Observable<Response<ApiResult<Any?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["headUrl"] = keys
        return ApiClient.request(
            url = "http://app-server.example/api/parent/updateHeadUrl",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends an empty JSON object. No session ids are included, so the request does not depend on
     * the current selection.
     */
    override fun listInsBabies(): Observable<Response<ApiResult<List<WelvaLixVo>>>> {
        val map = LinkedHashMap<String, Any?>()
        return ApiClient.request(
            url = "http://app-server.example/api/parent/findBabyClazzVoList",
            type = object : TypeToken<ApiResult<MutableList<WelvaLixVo?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The parameters go out under order field names: url as outOrderNo, type as payStatus and os
     * as orderStatus, next to the session context.
     */
    override fun updateAvatar(
        url: String?,
        type: Int,
        os: Int
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["outOrderNo"] = url
        map["payStatus"] = type
        map["orderStatus"] = os
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/successOrder",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Copies BaseInfo into server field names that differ from the property names. For example,
     * disposition goes out as nature, hobby as hobbys, medicalHistory as historyDisease, noteThing
     * as remindThing and foster as bringUp.
     */
    override fun updateBaseInfo(baseInfo: BaseInfo): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["nature"] = baseInfo.disposition
        map["loveFoods"] = baseInfo.loveFoods
        map["allergyFoods"] = baseInfo.allergyFoods
        map["loveToys"] = baseInfo.loveToys
        map["afraidThing"] = baseInfo.afraidThing
        map["hobbys"] = baseInfo.hobby
        // Each custom field is added only when it is non-empty. A blank hobbyCustom,
        // medicalHistoryCustom or remindThingCustom leaves its key out instead of sending an empty
        // value.
        if (StringUtils.isNotEmpty(baseInfo.hobbyCustom)) {
            map["hobbysCustom"] = baseInfo.hobbyCustom
        }
        map["historyDisease"] = baseInfo.medicalHistory
        if (StringUtils.isNotEmpty(baseInfo.medicalHistoryCustom)) {
            map["historyDiseaseCustom"] = baseInfo.medicalHistoryCustom
        }
        // remindThingCustom is put before remindThing, so in the serialized body it comes first.
        // The reverse order is used for the hobby and disease pairs.
        if (StringUtils.isNotEmpty(baseInfo.remindThingCustom)) {
            map["remindThingCustom"] = baseInfo.remindThingCustom
        }
        map["remindThing"] = baseInfo.noteThing
        map["doEat"] = baseInfo.eat
        map["doToilet"] = baseInfo.takeCare
        map["doWashFace"] = baseInfo.wash
        map["doWashHand"] = baseInfo.handWashing
        map["doDress"] = baseInfo.dress
        map["doArrangeToys"] = baseInfo.organizeToys
        map["attitude"] = baseInfo.attitude
        map["bringUp"] = baseInfo.foster
        map["advance"] = baseInfo.hope
        return ApiClient.request(
            url = "http://app-server.example/api/parent/baby/insert",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * This is the only method here that takes the four context ids from an argument rather than
     * the session. Nothing in this class writes them back to ParentSession, so later calls still
     * read the session's values.
     */
    override fun saveWelvaLix(welvaLixVo: WelvaLixVo): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        map["insId"] = welvaLixVo.insId
        map["campusId"] = welvaLixVo.campusId
        map["clazzId"] = welvaLixVo.clazzId
        map["babyId"] = welvaLixVo.babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/updateBabyClazzInfo",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Reads the stored base info for the session's current selection. It sends only the four
     * context ids.
     */
    override fun getBaseInfo(): Observable<Response<ApiResult<BaseInfo>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/baby/findInfo",
            type = object : TypeToken<ApiResult<BaseInfo?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The list is put into the map as the List itself, not as pre-serialized text the way
     * attachList is. The serializer therefore writes it as a nested value under faceUrlList.
     */
    override fun reportUploadErrors(list: List<String>): Observable<Response<ApiResult<List<UploadErrorBean>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["faceUrlList"] = list
        return ApiClient.request(
            url = "http://app-server.example/api/parent/baby/faceUpload",
            type = object : TypeToken<ApiResult<MutableList<UploadErrorBean?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends insId, clazzId and babyId from the session, without campusId, plus the paging values.
     */
    override fun listDailyEvaluations(
        pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<NorvaRix>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/pageList",
            type = object : TypeToken<ApiResult<MutableList<NorvaRix?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Like the other evaluate calls, it sends no campusId. evaluateId identifies the record.
     */
    override fun getNorvaRixDetail(
        evaluateId: Int
    ): Observable<Response<ApiResult<NorvaRixDetailBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["evaluateId"] = evaluateId
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/findInfo",
            type = object : TypeToken<ApiResult<NorvaRixDetailBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * evaluateId is put first, before the session ids. This changes only the key order in the
     * body.
     */
    override fun listReplies(
        evaluateId: Int
    ): Observable<Response<ApiResult<List<ReplyComment>>>> {
        val map = LinkedHashMap<String, Any?>()
        map["evaluateId"] = evaluateId
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/findCommentById",
            type = object : TypeToken<ApiResult<MutableList<ReplyComment?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Deletes by commentId within the session's institution, class and baby. No campusId is sent.
     */
    override fun deleteComment(commentId: Int): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["commentId"] = commentId
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/deleteComment",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends an empty object and no session context.
     */
    override fun getExpert(): Observable<Response<ApiResult<ExpertBean>>> {
        val map = LinkedHashMap<String, Any?>()
        return ApiClient.request(
            url = "http://app-server.example/api/parent/proficient/index",
            type = object : TypeToken<ApiResult<ExpertBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The Float code is sent as timeInterval and isLeave as leaveType. startTime and endTime stay
     * numeric Longs, unlike the publish methods, which send taskTime as text.
     */
    override fun submitRating(
        startTime: Long,
        endTime: Long,
        code: Float,
        remark: String?,
        isLeave: Int
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["timeInterval"] = code
        // The remark is sent as explain only when it is non-empty. A null or blank remark leaves
        // the key out.
        if (StringUtils.isNotEmpty(remark)) {
            map["explain"] = remark
        }
        map["leaveType"] = isLeave
        return ApiClient.request(
            url = "http://app-server.example/api/parent/attenceBaby/attenceApply",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Reads the account for the session's current selection.
     */
    override fun getAccount(): Observable<Response<ApiResult<Account>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/findInfo",
            type = object : TypeToken<ApiResult<Account?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Lists leave records for the session's selection, without paging.
     */
    override fun listLeaves(): Observable<Response<ApiResult<List<LeaveInfo>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/attenceBaby/attenceApplyList",
            type = object : TypeToken<ApiResult<MutableList<LeaveInfo?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * leaveId is sent under the key attenceId.
     */
    override fun getLeaveDetail(leaveId: Int): Observable<Response<ApiResult<LeaveInfo?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["attenceId"] = leaveId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/attenceBaby/attenceDetail",
            type = object : TypeToken<ApiResult<LeaveInfo?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends a paged request with the full session context. The result type allows nulls at each
     * layer.
     */
    override fun listDynamicCircles(
        pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<DynamicCircleListBean>?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/core/classDynamicCircle/dynamicPageList",
            type = object : TypeToken<ApiResult<MutableList<DynamicCircleListBean?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * dynamicId goes under the generic key id.
     */
    override fun getDynamicCircleDetail(
        dynamicId: Int
    ): Observable<Response<ApiResult<DynamicCircleDetailBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["id"] = dynamicId
        return ApiClient.request(
            url = "http://app-server.example/api/core/classDynamicCircle/findInfo",
            type = object : TypeToken<ApiResult<DynamicCircleDetailBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Same body as getDynamicCircleDetail but sent to the praise URL, and it returns a
     * DynamicPraiseBean.
     */
    override fun getDynamicPraise(
        dynamicId: Int
    ): Observable<Response<ApiResult<DynamicPraiseBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["id"] = dynamicId
        return ApiClient.request(
            url = "http://app-server.example/api/core/classDynamicCircle/praise",
            type = object : TypeToken<ApiResult<DynamicPraiseBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Despite sharing the DynamicPraiseBean result with getDynamicPraise, it posts to the evaluate
     * praise URL and sends no campusId.
     */
    override fun getDynamicPraiseStatus(
        dynamicId: Int
    ): Observable<Response<ApiResult<DynamicPraiseBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["id"] = dynamicId
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/praise",
            type = object : TypeToken<ApiResult<DynamicPraiseBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends only productType. No session ids are sent.
     */
    override fun getAccountPrice(
        type: Int
    ): Observable<Response<ApiResult<AccountPriceBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["productType"] = type
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/accountPrice",
            type = object : TypeToken<ApiResult<AccountPriceBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Posts to the same URL as getAccountPrice but with an empty body, so productType is absent.
     */
    override fun getDefaultAccountPrice(): Observable<Response<ApiResult<AccountPriceBean>>> {
        val map = LinkedHashMap<String, Any?>()
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/accountPrice",
            type = object : TypeToken<ApiResult<AccountPriceBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Builds a pre-order with the session context. type goes as outOrderType, amount as
     * totalAmount and id as body. The BigDecimal is put into the map as it is, not converted to a
     * string or a Double first.
     */
    override fun createAlipayOrder(
        type: Int,
        subject: String?,
        amount: BigDecimal?,
        id: String?
    ): Observable<Response<ApiResult<AlipayPreOrderVo>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["outOrderType"] = type
        map["subject"] = subject
        map["totalAmount"] = amount
        map["body"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/alipayPreOrder",
            type = object : TypeToken<ApiResult<AlipayPreOrderVo?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    override fun getAccountOrder(): Observable<Response<ApiResult<AccountOrderBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/accountOrderInfo",
            type = object : TypeToken<ApiResult<AccountOrderBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The body is built the same way as in createAlipayOrder. Only the URL and the result type
     * WechatPreOrderVo differ.
     */
    override fun createWechatOrder(
        type: Int,
        subject: String?,
        amount: BigDecimal?,
        id: String?
    ): Observable<Response<ApiResult<WechatPreOrderVo>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["outOrderType"] = type
        map["subject"] = subject
        map["totalAmount"] = amount
        map["body"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/wechatPreOrder",
            type = object : TypeToken<ApiResult<WechatPreOrderVo?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Reads payment info for the session's current selection.
     */
    override fun getAccountPayInfo(): Observable<Response<ApiResult<AccountPayInfoBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/order/accountPayInfo",
            type = object : TypeToken<ApiResult<AccountPayInfoBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The id argument is sent with the session context.
     */
    override fun getPayInfo(id: Int): Observable<Response<ApiResult<PayInfoBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["id"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/parent/renewPay/renenwInfo",
            type = object : TypeToken<ApiResult<PayInfoBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Same body as getPayInfo. Only the URL and the QR code result type differ.
     */
    override fun getPayQrCode(id: Int): Observable<Response<ApiResult<PayQRCodeBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["id"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/parent/renewPay/renenwQrCode",
            type = object : TypeToken<ApiResult<PayQRCodeBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The date string is sent as given under healthDate. No format is checked here.
     */
    override fun getHealthySelection(
        date: String
    ): Observable<Response<ApiResult<SelectHealthyBean?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["healthDate"] = date
        return ApiClient.request(
            url = "http://app-server.example/api/core/healthAttendance/findInfo",
            type = object : TypeToken<ApiResult<SelectHealthyBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Same body as getHealthySelection, but the result is a list.
     */
    override fun listTimeCardStatistics(
        date: String
    ): Observable<Response<ApiResult<List<TimeCardStatisticsListBean>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["healthDate"] = date
        return ApiClient.request(
            url = "http://app-server.example/api/core/healthAttendance/attendanceDetailsList",
            type = object : TypeToken<ApiResult<MutableList<TimeCardStatisticsListBean?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Same body again. This one returns a single TimeCardStatisticsDetail.
     */
    override fun getTimeCardStatistics(
        date: String
    ): Observable<Response<ApiResult<TimeCardStatisticsDetail>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["healthDate"] = date
        return ApiClient.request(
            url = "http://app-server.example/api/core/healthAttendance/attendanceDetails",
            type = object : TypeToken<ApiResult<TimeCardStatisticsDetail?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * lifeDate is sent as given, with the full session context.
     */
    override fun getDailyLifeData(
        lifeDate: String
    ): Observable<Response<ApiResult<DailyLifeDataResponseDTO?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["lifeDate"] = lifeDate
        return ApiClient.request(
            url = "http://app-server.example/api/core/dayLife/findHistoryInfo",
            type = object : TypeToken<ApiResult<DailyLifeDataResponseDTO?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends only the session's insId.
     */
    override fun getInstitutionPrefix(): Observable<Response<ApiResult<InstitutionPrefixInfoBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["insId"] = ParentSession.Holder.instance.buildWelvaLixVo().insId
        return ApiClient.request(
            url = "http://app-server.example/api/core/prepose/preposeInfo",
            type = object : TypeToken<ApiResult<InstitutionPrefixInfoBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends the reply text plus two id/role pairs. The commenter pair and the commentator pair are
     * separate fields, so swapping arguments swaps who appears as which party.
     */
    override fun createReply(
        evaluateId: Int,
        comment: String?,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int
    ): Observable<Response<ApiResult<ReplyComment>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["evaluateId"] = evaluateId
        map["comment"] = comment
        map["commenterId"] = commenterId
        map["commenterRole"] = commenterRole
        map["commentatorId"] = commentatorId
        map["commentatorRole"] = commentatorRole
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/reply",
            type = object : TypeToken<ApiResult<ReplyComment?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Extends createReply's body with commentId and firstCommentId. It returns a list of
     * ReplyComment instead of a single one.
     */
    override fun listReplyComments(
        evaluateId: Int,
        comment: String?,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int,
        commentId: Int,
        firstCommentId: Int
    ): Observable<Response<ApiResult<List<ReplyComment>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["evaluateId"] = evaluateId
        map["comment"] = comment
        map["commenterId"] = commenterId
        map["commenterRole"] = commenterRole
        map["commentatorId"] = commentatorId
        map["commentatorRole"] = commentatorRole
        map["commentId"] = commentId
        map["firstCommentId"] = firstCommentId
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/replyComment",
            type = object : TypeToken<ApiResult<MutableList<ReplyComment?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * The clazzId argument is sent as id, while the clazzId key itself comes from the session. Two
     * different class-related values travel in one body.
     */
    override fun getClockInfoDetail(
        clazzId: Int
    ): Observable<Response<ApiResult<ClockInfoDetailBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["id"] = clazzId
        return ApiClient.request(
            url = "http://app-server.example/api/core/healthAttendance/findMessageInfo",
            type = object : TypeToken<ApiResult<ClockInfoDetailBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Returns a MutableList, so callers can change the result list in place.
     */
    override fun listDailyDynamics(): Observable<Response<ApiResult<MutableList<DailyNewDynamicBean>?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/core/evaluate/todayList",
            type = object : TypeToken<ApiResult<MutableList<DailyNewDynamicBean?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Builds a growth handbook reply from its arguments only. No session ids are added to this
     * body.
     */
    override fun submitClockIn(
        handbookId: Int,
        comment: String?,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int,
        commentId: Int,
        firstCommentId: Int
    ): Observable<Response<ApiResult<Any?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        map["handbookId"] = handbookId
        map["comment"] = comment
        map["commentatorId"] = commentatorId
        map["commentatorRole"] = commentatorRole
        map["commenterId"] = commenterId
        map["commenterRole"] = commenterRole
        map["firstCommentId"] = firstCommentId
        return ApiClient.request(
            url = "http://app-server.example/api/core/growHandbook/replyComment",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends only handbookId.
     */
    override fun listGrowthComments(
        growthHandbookId: Int
    ): Observable<Response<ApiResult<List<GrowthHandbookComment?>?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        map["handbookId"] = growthHandbookId
        return ApiClient.request(
            url = "http://app-server.example/api/core/growHandbook/listByParam",
            type = object : TypeToken<ApiResult<MutableList<GrowthHandbookComment?>?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Like submitClockIn but without firstCommentId, and it posts to the plain reply URL.
     */
    override fun submitNorvaRix(
        handbookId: Int,
        comment: String?,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int
    ): Observable<Response<ApiResult<Any?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        map["handbookId"] = handbookId
        map["comment"] = comment
        map["commentatorId"] = commentatorId
        map["commentatorRole"] = commentatorRole
        map["commenterId"] = commenterId
        map["commenterRole"] = commenterRole
        return ApiClient.request(
            url = "http://app-server.example/api/core/growHandbook/reply",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends only the session's clazzId.
     */
    override fun getTeacher(): Observable<Response<ApiResult<TeacherBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["clazzId"] = ParentSession.Holder.instance.buildWelvaLixVo().clazzId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/attenceBaby/findAuditTeacherByClazzId",
            type = object : TypeToken<ApiResult<TeacherBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Pages through experts without any session context.
     */
    override fun listExperts(
        pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<ExpertDataBean>>>> {
        val map = LinkedHashMap<String, Any?>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/parent/proficient/pageList",
            type = object : TypeToken<ApiResult<MutableList<ExpertDataBean?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends just the expert id.
     */
    override fun getExpertData(id: Int): Observable<Response<ApiResult<ExpertDataBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["id"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/parent/proficient/proficientInfo",
            type = object : TypeToken<ApiResult<ExpertDataBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Sends insId, campusId and clazzId from the session, without babyId.
     */
    override fun listTeachers(): Observable<Response<ApiResult<List<Teacher>>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        return ApiClient.request(
            url = "http://app-server.example/api/core/task/teacherList",
            type = object : TypeToken<ApiResult<MutableList<Teacher?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    override fun checkAppUpdate(): Observable<Response<ApiResult<AppUpdateBean>>> {
        val map = LinkedHashMap<String, Any?>()
        // Both values are fixed, so the request carries nothing specific to the device or session.
        map["phoneSystem"] = 1
        map["client"] = 1
        return ApiClient.request(
            url = "http://app-server.example/api/core/version/getAppVersion",
            type = object : TypeToken<ApiResult<AppUpdateBean?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends an empty object.
     */
    override fun listCourseTypes(): Observable<Response<ApiResult<List<CourseTypeBean>>>> {
        val map = LinkedHashMap<String, Any?>()
        return ApiClient.request(
            url = "http://app-server.example/api/core/course/typeList",
            type = object : TypeToken<ApiResult<MutableList<CourseTypeBean?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * courseType is sent under the key type, with the paging values.
     */
    override fun listCourses(
        courseType: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<Response<ApiResult<List<CourseBean>>>> {
        val map = LinkedHashMap<String, Any?>()
        map["type"] = courseType
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/core/course/pageList",
            type = object : TypeToken<ApiResult<MutableList<CourseBean?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * recordId is sent as id.
     */
    override fun getCourseDetails(
        recordId: Int
    ): Observable<Response<ApiResult<CourseDetails>>> {
        val map = LinkedHashMap<String, Any?>()
        map["id"] = recordId
        return ApiClient.request(
            url = "http://app-server.example/api/core/course/findInfo",
            type = object : TypeToken<ApiResult<CourseDetails?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Same id-only body as getCourseDetails, but sent to the live info URL.
     */
    override fun getLiveDetail(
        recordId: Int
    ): Observable<Response<ApiResult<LiveDetailBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["id"] = recordId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/proficient/liveInfo",
            type = object : TypeToken<ApiResult<LiveDetailBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The evaluationId string is sent as growRecord.
     */
    override fun uploadMedia(
        evaluationId: String?,
        attrList: List<PublishMediaItem>
    ): Observable<Response<ApiResult<Any?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        map["growRecord"] = evaluationId
        if (!attrList.isNullOrEmpty()) {
            // The cover is taken from the first item only. If that item's coverUrl is empty, no
            // coverUrl key is sent, even when later items have one.
            if (StringUtils.isNotEmpty(attrList[0].coverUrl)) {
                map["coverUrl"] = attrList[0].coverUrl
            }
            // Like attachList in the publish methods, the items are pre-serialized and sent as a
            // string value. An empty list leaves out both coverUrl and attachAttrList.
            map["attachAttrList"] = JsonUtil.toJson(attrList).toString()
        }
        return ApiClient.request(
            url = "http://app-server.example/api/core/growHandbook/insert",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * recordId is sent as babyId. The session's baby is not used.
     */
    override fun getTeltaRixTopic(
        recordId: Int
    ): Observable<Response<ApiResult<TeltaRixTopicBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["babyId"] = recordId
        return ApiClient.request(
            url = "http://app-server.example/api/core/babyAssess/findFirstTopic",
            type = object : TypeToken<ApiResult<TeltaRixTopicBean?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * The arguments are renamed on the way out: id becomes babyId, pos becomes topicId and maxPos
     * becomes change.
     */
    override fun getTeltaRixTopicByPage(
        id: Int, pos: Int, maxPos: Int
    ): Observable<Response<ApiResult<TeltaRixTopicBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["babyId"] = id
        map["topicId"] = pos
        map["change"] = maxPos
        return ApiClient.request(
            url = "http://app-server.example/api/core/babyAssess/findNextTopic",
            type = object : TypeToken<ApiResult<TeltaRixTopicBean?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends only the given babyId.
     */
    override fun cancelOrder(babyId: Int): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        map["babyId"] = babyId
        return ApiClient.request(
            url = "http://app-server.example/api/core/babyAssess/generateReport",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * The Int arguments are renamed: clazzId is sent as babyMonth and id as babyDay, next to name
     * and sex.
     */
    override fun getTeltaRix(
        name: String,
        sex: Int,
        clazzId: Int,
        id: Int
    ): Observable<Response<ApiResult<TeltaRixBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["name"] = name
        map["sex"] = sex
        map["babyMonth"] = clazzId
        map["babyDay"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/core/babyAssess/insertBaby",
            type = object : TypeToken<ApiResult<TeltaRixBean?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Sends the given id as babyId.
     */
    override fun getTeltaRixResult(
        id: Int
    ): Observable<Response<ApiResult<TeltaRixFinishBean>>> {
        val map = LinkedHashMap<String, Any?>()
        map["babyId"] = id
        return ApiClient.request(
            url = "http://app-server.example/api/core/babyAssess/reportResult",
            type = object : TypeToken<ApiResult<TeltaRixFinishBean?>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Pages through guides without any session context.
     */
    override fun listUserGuides(
        pageNum: Int, pageSize: Int
    ): Observable<Response<ApiResult<List<UserGuide>>>> {
        val map = LinkedHashMap<String, Any?>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        return ApiClient.request(
            url = "http://app-server.example/api/core/operationGuide/pageListAll",
            type = object : TypeToken<ApiResult<MutableList<UserGuide?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * Reads the recruit code for the session's current selection.
     */
    override fun getRecruitQrcode(): Observable<Response<ApiResult<RecruitQrcodeBean>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/recruitCode",
            type = object : TypeToken<ApiResult<RecruitQrcodeBean?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }

    /**
     * The clazzId argument is sent as privateMsgId. All four context ids come from the session.
     */
    override fun deleteNotice(
        insId: Long, clazzId: Int
    ): Observable<Response<ApiResult<Any>>> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        map["privateMsgId"] = clazzId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/msg/delPriMsg",
            type = object : TypeToken<ApiResult<Any>>() {}.type,
            body = JsonUtil.gson.toJson(map)
        )
    }

    /**
     * Lists the teachers' address book for the session's selection. The list may contain nulls.
     */
    override fun listAddressBooks(): Observable<Response<ApiResult<List<AddressBook?>?>?>?> {
        val map = LinkedHashMap<String, Any?>()
        val session = ParentSession.Holder.instance
        map["insId"] = session.buildWelvaLixVo().insId
        map["campusId"] = session.buildWelvaLixVo().campusId
        map["clazzId"] = session.buildWelvaLixVo().clazzId
        map["babyId"] = session.buildWelvaLixVo().babyId
        return ApiClient.request(
            url = "http://app-server.example/api/parent/teacher/listTeachersBook",
            type = object : TypeToken<ApiResult<MutableList<AddressBook?>?>>() {}.type,
            body = JsonUtil.toJson(map)
        )
    }
}
