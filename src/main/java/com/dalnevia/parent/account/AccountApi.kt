package com.dalnevia.parent.account

import android.content.Context

import com.common.android.lib.http.HttpHelper
import app.network.params.JsonUtils
import app.util.StringUtils
import c.x.a.k.b_2
import c.x.a.k.c_2
import c.x.a.k.e_2

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.AddCommentBean
import com.dalnevia.parent.model.mine.AddGrowthHandBookBean
import com.dalnevia.parent.model.mine.AppUpdateBean
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import com.dalnevia.parent.model.mine.TeltaRixTopicBean
import com.dalnevia.parent.model.mine.BaseInfo
import com.dalnevia.parent.model.mine.BoutiqueCourseJsonBean
import com.dalnevia.parent.model.mine.ChangePhoneNumberJsonBean
import com.dalnevia.parent.model.mine.CheckPasswordJsonBean
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.model.mine.CourseDetails
import com.dalnevia.parent.model.mine.CourseDetailsJsonBean
import com.dalnevia.parent.model.mine.CourseTypeBean
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.NorvaRixDetailJsonBean
import com.dalnevia.parent.model.mine.NorvaRixJsonBean
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DeleteFaceDataJsonBean
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicCircleJsonBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicDeleteOrPraiseJsonBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.ExpertBean
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.model.mine.ExpertJsonBean
import com.dalnevia.parent.model.mine.ForgetPasswordJsonBean
import com.dalnevia.parent.model.mine.GrowthHandbook
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.model.mine.LiveDetailBean
import com.dalnevia.parent.model.mine.MechanismIconBean
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.model.mine.RegisterJsonBean
import com.dalnevia.parent.model.mine.ReplyCommentBean
import com.dalnevia.parent.model.mine.ReplyCommentList
import com.dalnevia.parent.model.mine.RevisePasswordJsonBean
import com.dalnevia.parent.model.mine.SelectHealthyBean
import com.dalnevia.parent.model.mine.SelectHealthyJsonBean
import com.dalnevia.parent.model.mine.SendVerificationCodeJsonBean
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import com.dalnevia.parent.model.mine.Token
import com.dalnevia.parent.model.mine.UploadErrorBean
import com.dalnevia.parent.model.mine.UploadFaceJsonBean
import com.dalnevia.parent.model.mine.VerificationCodeLoginJsonBean
import com.dalnevia.parent.service.api.IAccountApi

import d.a.d_2

/**
 * Registered with ARouter under this path so callers can look it up by path. Each method builds
 * one request to a path under getBaseUrl() and returns what HttpHelper gives back. Nothing in this
 * class caches, retries or checks its inputs. Methods that call request send fields one by one
 * through c_2; methods that call requestJson send one serialized bean as the body.
 */
@Route(path = "/account/AccountApi")
class AccountApi : IAccountApi {

    /**
     * The context is ignored because there is no setup to do.
     */
    override fun init(context: Context?) {
    }

    /**
     * Sends the raw username and password as separate fields, not as a JSON bean.
     */
    override fun login(username: String, pwd: String): d_2<e_2<ApiResult<Token>>> {
        val params = c_2()
        params.g("username", username)
        params.g("password", pwd)

        return HttpHelper.request(
            path = getBaseUrl() + "/parent/login",
            type = LoginResult().e(),
            params = params
        )
    }

    /**
     * Posts to /parent/register even though the method logs in. The code goes in the same bean as
     * the credentials and nickname, so one request carries all four values.
     */
    override fun loginWithCode(userName: String, password: String,
                               nickName: String, code: String): d_2<e_2<ApiResult<Token>>> {
        val bean = RegisterJsonBean()
        bean.userName = userName
        bean.nickName = nickName
        bean.password = password
        bean.code = code
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/register",
            type = RegisterResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    /**
     * Posts to /parent/setPassword with the same two fields as login. Only the path and result
     * type differ.
     */
    override fun register(username: String, pwd: String): d_2<e_2<ApiResult<Token>>> {
        val params = c_2()
        params.g("username", username)
        params.g("password", pwd)

        return HttpHelper.request(
            path = getBaseUrl() + "/parent/setPassword",
            type = SetPasswordResult().e(),
            params = params
        )
    }

    /**
     * Creates the assessed baby record through /babyAssess/insertBaby. sex, babyMonth and babyDay
     * go out as ints exactly as given; no range is checked here.
     */
    override fun getTeltaRix(
        name: String,
        sex: Int,
        babyMonth: Int,
        babyDay: Int): d_2<e_2<ApiResult<TeltaRixBean>>> {
        val body = c_2()
        body.g("name", name)
        body.d("sex", sex)
        body.d("babyMonth", babyMonth)
        body.d("babyDay", babyDay)

        return HttpHelper.request(
            path = getBaseUrl() + "/babyAssess/insertBaby",
            type = InsertBabyResult().e(),
            params = body
        )
    }

    override fun getTeltaRixTopic(babyId: Int): d_2<e_2<ApiResult<TeltaRixTopicBean>>> {
        val params = c_2()
        params.d("babyId", babyId)
        return HttpHelper.request(
            path = getBaseUrl() + "/babyAssess/findFirstTopic",
            type = FirstTopicResult().e(),
            params = params
        )
    }

    /**
     * topicId and change are passed through unchanged. The server picks the next topic from them.
     */
    override fun fetchTeltaRixTopics(
        babyId: Int,
        topicId: Int,
        change: Int
    ): d_2<e_2<ApiResult<TeltaRixTopicBean>>> {
        val params = c_2()
        params.d("babyId", babyId)
        params.d("topicId", topicId)
        params.d("change", change)
        return HttpHelper.request(
            path = getBaseUrl() + "/babyAssess/findNextTopic",
            type = NextTopicResult().e(),
            params = params
        )
    }

    override fun getTeltaRixResult(babyId: Int): d_2<e_2<ApiResult<TeltaRixFinishBean>>> {
        val params = c_2()
        params.d("babyId", babyId)
        return HttpHelper.request(
            path = getBaseUrl() + "/babyAssess/reportResult",
            type = TeltaRixReportResult().e(),
            params = params
        )
    }

    override fun generateTeltaRixReport(babyId: Int): d_2<e_2<ApiResult<Any>>> {
        val params = c_2()
        params.d("babyId", babyId)
        return HttpHelper.request(
            path = getBaseUrl() + "/babyAssess/generateReport",
            type = GenerateReportResult().e(),
            params = params
        )
    }

    /**
     * newPassword is written to the bean's password field. oldPassword and confirmPassword keep
     * their own names.
     */
    override fun updateProfile(
        type: Int,
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): d_2<e_2<ApiResult<Any>>> {
        val bean = RevisePasswordJsonBean()
        bean.type = type
        bean.oldPassword = oldPassword
        bean.password = newPassword
        bean.confirmPassword = confirmPassword
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/updatePassword",
            type = UpdatePasswordResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    /**
     * Calls /parent/logoOut and reads the reply as plain Any rather than ApiResult. Callers get no
     * code or message wrapper.
     */
    override fun getSession(): d_2<e_2<Any>> {
        return HttpHelper.request(
            path = getBaseUrl() + "/parent/logoOut",
            clazz = Any::class.java
        )
    }

    override fun getHandbookComments(handbookId: Int): d_2<e_2<ApiResult<List<GrowthHandbookComment>>>> {
        val params = c_2()
        params.d("handbookId", handbookId)

        return HttpHelper.request(
            path = getBaseUrl() + "/growHandbook/listByParam",
            type = GrowthHandbookCommentsResult().e(),
            params = params
        )
    }

    /**
     * Sets handbookId, both commenter and commentator pairs, and firstCommentId. Unlike
     * submitComment, this threads the reply under a first comment.
     */
    override fun saveGrowthRecord(
        handbookId: Int,
        comment: String,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int,
        commentId: Int,
        firstCommentId: Int
    ): d_2<e_2<ApiResult<Any>>> {
        val bean = ReplyCommentBean()
        bean.handbookId = handbookId
        bean.comment = comment
        bean.commentatorId = commentatorId
        bean.commentatorRole = commentatorRole
        bean.commenterId = commenterId
        bean.commenterRole = commenterRole
        bean.firstCommentId = firstCommentId

        return HttpHelper.requestJson(
            path = getBaseUrl() + "/growHandbook/replyComment",
            type = GrowthHandbookReplyCommentResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }


    override fun getReplyList(evaluateId: Int): d_2<e_2<ApiResult<List<ReplyCommentList>>>> {
        val params = c_2()
        params.d("evaluateId", evaluateId)

        return HttpHelper.request(
            path = getBaseUrl() + "/evaluate/findCommentById",
            type = FindCommentByIdResult().e(),
            params = params
        )
    }

    /**
     * Posts a top-level reply to /evaluate/reply. Each id and role goes out as a separate int
     * field.
     */
    override fun getCommentList(
        evaluateId: Int,
        comment: String,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int
    ): d_2<e_2<ApiResult<List<ReplyCommentList>>>> {
        val params = c_2()
        params.d("evaluateId", evaluateId)
        params.g("comment", comment)
        params.d("commenterId", commenterId)
        params.d("commenterRole", commenterRole)
        params.d("commentatorId", commentatorId)
        params.d("commentatorRole", commentatorRole)

        return HttpHelper.request(
            path = getBaseUrl() + "/evaluate/reply",
            type = EvaluateReplyListResult().e(),
            params = params
        )
    }

    /**
     * Same fields as getCommentList, plus commentId and firstCommentId, posted to
     * /evaluate/replyComment for a nested reply.
     */
    override fun getReplyComments(
        evaluateId: Int,
        comment: String,
        commenterId: Int,
        commenterRole: Int,
        commentatorId: Int,
        commentatorRole: Int,
        commentId: Int,
        firstCommentId: Int
    ): d_2<e_2<ApiResult<List<ReplyCommentList>>>> {
        val params = c_2()
        params.d("evaluateId", evaluateId)
        params.g("comment", comment)
        params.d("commenterId", commenterId)
        params.d("commenterRole", commenterRole)
        params.d("commentatorId", commentatorId)
        params.d("commentatorRole", commentatorRole)
        params.d("commentId", commentId)
        params.d("firstCommentId", firstCommentId)

        return HttpHelper.request(
            path = getBaseUrl() + "/evaluate/replyComment",
            type = EvaluateReplyCommentResult().e(),
            params = params
        )
    }

    /**
     * Sends headUrl to /parent/updateHeadUrl; no password is involved.
     */
    override fun resetPassword(headUrl: String): d_2<e_2<ApiResult<Any>>> {
        val params = c_2()
        params.g("headUrl", headUrl)
        return HttpHelper.request(
            path = getBaseUrl() + "/parent/updateHeadUrl",
            type = UpdateHeadUrlResult().e(),
            params = params
        )
    }

    /**
     * Rebinds the account to mobile. The code must be the one received for that number.
     */
    override fun postFeedback(mobile: String, code: String): d_2<e_2<ApiResult<Any>>> {
        val bean = ChangePhoneNumberJsonBean()
        bean.code = code
        bean.mobile = mobile
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/resetBindMobile",
            type = ResetBindMobileResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    /**
     * Posts key to /baby/removeFaceByKey, which removes the face data stored under that key.
     */
    override fun sendVerifyCode(key: String): d_2<e_2<ApiResult<Any>>> {
        val json = DeleteFaceDataJsonBean()
        json.key = key

        return HttpHelper.requestJson(
            path = getBaseUrl() + "/baby/removeFaceByKey",
            type = RemoveFaceResult().e(),
            json = JsonUtils.toJson(json)
        )
    }

    /**
     * Logs in with mobile and SMS code through /parent/captchaLogin, returning a Token like login.
     */
    override fun loginByPassword(mobile: String, code: String): d_2<e_2<ApiResult<Token>>>  {
        val bean = VerificationCodeLoginJsonBean()
        bean.code = code
        bean.mobile = mobile
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/captchaLogin",
            type = CaptchaLoginResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    override fun getNorvaRixDetail(evaluateId: Int): d_2<e_2<ApiResult<NorvaRixDetailBean>>> {
        val json = NorvaRixDetailJsonBean()
        json.evaluateId = evaluateId
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/evaluate/findInfo",
            type = EvaluateDetailResult().e(),
            json = JsonUtils.toJson(json)
        )
    }

    override fun getDynamicCircleDetail(id: Int): d_2<e_2<ApiResult<DynamicCircleDetailBean>>> {
        val json = DynamicDeleteOrPraiseJsonBean()
        json.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/classDynamicCircle/findInfo",
            type = DynamicCircleDetailResult().e(),
            json = JsonUtils.toJson(json)
        )
    }

    override fun getDynamicPraise(id: Int): d_2<e_2<ApiResult<DynamicPraiseBean>>> {
        val json = DynamicDeleteOrPraiseJsonBean()
        json.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/classDynamicCircle/praise",
            type = PraiseResult().e(),
            json = JsonUtils.toJson(json)
        )
    }


    override fun getExpertData(id: Int): d_2<e_2<ApiResult<ExpertDataBean>>> {
        val json = ExpertJsonBean()
        json.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/proficient/proficientInfo",
            type = ProficientInfoResult().e(),
            json = JsonUtils.toJson(json)
        )
    }

    override fun getLiveDetail(id: Int): d_2<e_2<ApiResult<LiveDetailBean>>> {
        val json = ExpertJsonBean()
        json.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/proficient/liveInfo",
            type = LiveInfoResult().e(),
            json = JsonUtils.toJson(json)
        )
    }

    /**
     * No body is sent. The result is the list of strings from /baby/findFaceList.
     */
    override fun getKeywords(): d_2<e_2<ApiResult<List<String>>>> {
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/baby/findFaceList",
            type = FaceListResult().e()
        )
    }

    /**
     * Hits the same /parent/updatePassword path as updateProfile but sends only type and
     * oldPassword. It uses its own result type.
     */
    override fun updateAvatar(type: Int, oldPassword: String): d_2<e_2<ApiResult<Any>>> {
        val json = CheckPasswordJsonBean()
        json.type = type
        json.oldPassword = oldPassword
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/updatePassword",
            type = CheckPasswordResult().e(),
            json = JsonUtils.toJson(json)
        )
    }


    override fun getCourses(type: Int, pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<List<CourseBean>>>> {
        val body = BoutiqueCourseJsonBean()
        body.type = type
        body.pageNo = pageNo
        body.pageSize = pageSize
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/course/pageList",
            type = CoursePageListResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    override fun getCourseTypes(): d_2<e_2<ApiResult<List<CourseTypeBean>>>> {
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/course/typeList",
            type = CourseTypeListResult().e()
        )
    }

    /**
     * This is the only request here that passes a method explicitly. All others rely on
     * HttpHelper's default.
     */
    override fun getAccount(): d_2<e_2<ApiResult<Account>>> {
        return HttpHelper.request(
            method = b_2.GET,
            path = getBaseUrl() + "/parent/findInfo",
            type = FindInfoResult().e()
        )
    }

    override fun getBaseInfo(): d_2<e_2<ApiResult<BaseInfo>>> {
        return HttpHelper.request(
            path = getBaseUrl() + "/baby/findInfo",
            type = BabyInfoResult().e()
        )
    }

    /**
     * BaseInfo field names differ from the server keys. For example, disposition goes out as
     * nature, hobby as hobbys, medicalHistory as historyDisease and noteThing as remindThing. Keep
     * both sides in step when renaming.
     */
    override fun saveBaseInfo(info: BaseInfo): d_2<e_2<ApiResult<Any>>> {
        val params = c_2()
        params.g("nature", info.disposition)
        params.g("loveFoods", info.loveFoods)
        params.g("allergyFoods", info.allergyFoods)
        params.g("loveToys", info.loveToys)
        params.g("afraidThing", info.afraidThing)
        params.g("hobbys", info.hobby)
        // The custom fields are added only when non-empty, so the key is left out rather than sent
        // blank.
        if (StringUtils.isNotEmpty(info.hobbyCustom)){
            params.g("hobbysCustom", info.hobbyCustom)
        }
        params.g("historyDisease", info.medicalHistory)
        if (StringUtils.isNotEmpty(info.medicalHistoryCustom)){
            params.g("historyDiseaseCustom", info.medicalHistoryCustom)
        }
        if (StringUtils.isNotEmpty(info.remindThingCustom)){
            params.g("remindThingCustom", info.remindThingCustom)
        }
        params.g("remindThing", info.noteThing)
        params.g("doEat", info.eat)
        params.g("doToilet", info.takeCare)
        params.g("doWashFace", info.wash)
        params.g("doWashHand", info.handWashing)
        params.g("doDress", info.dress)
        params.g("doArrangeToys", info.organizeToys)
        params.g("attitude", info.attitude)
        params.g("bringUp", info.foster)
        params.g("advance", info.hope)

        return HttpHelper.request(
            path = getBaseUrl() + "/baby/insert",
            type = BabyInsertResult().e(),
            params = params
        )
    }

    override fun getMechanismIcon(): d_2<e_2<ApiResult<MechanismIconBean>>> {
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/preposeInfo",
            type = PreposeInfoResult().e()
        )
    }

    /**
     * Asks /sms/sendCode to send a code to mobile. type is passed through unchanged to tell the
     * server which flow the code is for.
     */
    override fun bindAccount(mobile: String, type: Int): d_2<e_2<ApiResult<Any>>>  {
        val bean = SendVerificationCodeJsonBean()
        bean.mobile = mobile
        bean.type = type
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/sms/sendCode",
            type = SendCodeResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    /**
     * Resets the password through /parent/forgetPassword. The code from bindAccount and both
     * password copies go in one bean.
     */
    override fun updateBindInfo(
        mobile: String,
        code: String,
        password: String,
        confirmPassword: String
    ): d_2<e_2<ApiResult<Any>>> {
        val bean = ForgetPasswordJsonBean()
        bean.code = code
        bean.confirmPassword = confirmPassword
        bean.mobile = mobile
        bean.password = password

        return HttpHelper.requestJson(
            path = getBaseUrl() + "/parent/forgetPassword",
            type = ForgetPasswordResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    /**
     * Like getSession, the reply is read as plain Any, not ApiResult.
     */
    override fun unregister(): d_2<e_2<Any>> {
        return HttpHelper.request(
            path = getBaseUrl() + "/parent/cancellation",
            clazz = Any::class.java
        )
    }

    /**
     * CourseDetailsJsonBean is reused only to carry the id. The path must match the server route
     * character for character.
     */
    override fun getPayQrCode(id: Int): d_2<e_2<ApiResult<PayQRCodeBean>>> {
        val body = CourseDetailsJsonBean()
        body.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/renewPay/renenwQrCode",
            type = RenewQrCodeResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    override fun getPayInfo(id: Int): d_2<e_2<ApiResult<PayInfoBean>>> {
        val body = CourseDetailsJsonBean()
        body.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/renewPay/renenwInfo",
            type = RenewPayInfoResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    /**
     * Both fields are fixed at 1 on every call; callers cannot change them.
     */
    override fun getAppUpdate(): d_2<e_2<ApiResult<AppUpdateBean>>> {
        val params=c_2()
        params.d("phoneSystem",1)
        params.d("client",1)
        return HttpHelper.request(
            path = getBaseUrl() + "/parent/getAppVersion",
            type = AppVersionResult().e(),
            params = params
        )
    }

    /**
     * Top-level comment on a handbook. No comment ids are sent, unlike saveGrowthRecord.
     */
    override fun submitComment(handbookId:Int,comment: String,commenterId:Int,commenterRole:Int,
                               commentatorId:Int,commentatorRole:Int): d_2<e_2<ApiResult<Any>>> {
        val bean = AddCommentBean()
        bean.handbookId = handbookId
        bean.comment = comment
        bean.commentatorId = commentatorId
        bean.commentatorRole = commentatorRole
        bean.commenterId = commenterId
        bean.commenterRole = commenterRole

        return HttpHelper.requestJson(
            path = getBaseUrl() + "/growHandbook/reply",
            type = GrowthHandbookReplyResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    /**
     * The data may be null, so callers must handle a missing leave record.
     */
    override fun getLeaveInfo(attenceId: Int): d_2<e_2<ApiResult<LeaveInfo?>>> {
        val params = c_2()
        params.d("attenceId", attenceId)
        return HttpHelper.request(
            path = getBaseUrl() + "/attence/attenceDetail",
            type = AttenceDetailResult().e(),
            params = params
        )
    }

    /**
     * startTime and endTime go out as Long and timeInterval as Float. No check here ties them
     * together.
     */
    override fun applyLeave(
        startTime: Long,
        endTime: Long,
        timeInterval: Float,
        explain: String?,
        leaveType: Int
    ): d_2<e_2<ApiResult<Any>>> {
        val params=c_2()
        params.e("startTime",startTime)
        params.e("endTime",endTime)
        params.c("timeInterval",timeInterval)
        // explain is added only when StringUtils.isNotEmpty passes. Otherwise the key is left out
        // of the request.
        if (StringUtils.isNotEmpty(explain)){
            params.g("explain",explain)
        }
        params.d("leaveType",leaveType)
        return HttpHelper.request(
            path = getBaseUrl() + "/attence/attenceApply",
            type = AttenceApplyResult().e(),
            params = params
        )
    }

    override fun getLeaveList(): d_2<e_2<ApiResult<List<LeaveInfo>?>>> {
        return HttpHelper.request(
            path = getBaseUrl() + "/attence/attenceApplys",
            type = AttenceApplysResult().e()
        )
    }

    /**
     * lifeDate is sent as the given string; its format is not checked here.
     */
    override fun getDailyLifeData(lifeDate: String): d_2<e_2<ApiResult<DailyLifeDataResponseDTO>>> {
        val params=c_2()
        params.g("lifeDate",lifeDate)
        return HttpHelper.request(
            path = getBaseUrl() + "/dayLife/findHistoryInfo",
            type = HistoryInfoResult().e(),
            params = params
        )
    }

    override fun getCourseDetails(id: Int): d_2<e_2<ApiResult<CourseDetails>>> {
        val bean = CourseDetailsJsonBean()
        bean.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/course/findInfo",
            type = CourseDetailsResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    override fun getExpert(): d_2<e_2<ApiResult<ExpertBean>>>  {
        return HttpHelper.request(
            path = getBaseUrl() + "/proficient/index",
            type = ProficientIndexResult().e()
        )
    }

    override fun getExperts(pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<List<ExpertDataBean>>>>  {
        val body = DynamicCircleJsonBean()
        body.pageNum = pageNo
        body.pageSize = pageSize
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/proficient/pageList",
            type = ProficientPageListResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    override fun getTimeCardStatistics(healthDate: String):
            d_2<e_2<ApiResult<List<TimeCardStatisticsListBean>>>> {
        val body = SelectHealthyJsonBean()
        body.healthDate = healthDate
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/healthAttendance/attendanceDetailsList",
            type = AttendanceDetailsListResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    /**
     * dayTime is sent under the bean's healthDate field, the same field getTimeCardStatistics and
     * getHealthySelection use.
     */
    override fun getTimeCardDetail(dayTime: String): d_2<e_2<ApiResult<TimeCardStatisticsDetail>>> {
        val body = SelectHealthyJsonBean()
        body.healthDate = dayTime
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/healthAttendance/attendanceDetails",
            type = AttendanceDetailsResult().e(),
            json = JsonUtils.toJson(body)
        )

    }

    override fun getHealthySelection(healthDate: String): d_2<e_2<ApiResult<SelectHealthyBean>>> {
        val body = SelectHealthyJsonBean()
        body.healthDate = healthDate
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/healthAttendance/findInfo",
            type = HealthyInfoResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    /**
     * declareJson is sent as the body as is, with no serialization here. The caller must pass a
     * finished JSON string.
     */
    override fun removeEntry(declareJson: String): d_2<e_2<ApiResult<Any?>>> {
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/healthDeclare/insert",
            type = HealthDeclareInsertResult().e(),
            json = declareJson
        )
    }

    /**
     * No body is sent; the reply comes from /baby/findBabyDevelop.
     */
    override fun clearCache(): d_2<e_2<ApiResult<Any>>> {
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/baby/findBabyDevelop",
            type = BabyDevelopResult().e()
        )
    }

    override fun getClockInfoDetail(id: Int): d_2<e_2<ApiResult<ClockInfoDetailBean>>> {
        val body = CourseDetailsJsonBean()
        body.id = id
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/healthAttendance/findMessageInfo",
            type = FindMessageInfoResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    override fun getDynamicCircles(pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<List<DynamicCircleListBean>>>> {
        val body = DynamicCircleJsonBean()
        body.pageNum = pageNo
        body.pageSize = pageSize
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/classDynamicCircle/dynamicPageList",
            type = DynamicCircleListResult().e(),
            json = JsonUtils.toJson(body)
        )
    }

    override fun getDailyEvaluations(pageNo: Int, pageSize: Int): d_2<e_2<ApiResult<List<NorvaRix>>>> {
        val bean = NorvaRixJsonBean()
        bean.pageNo = pageNo
        bean.pageSize = pageSize
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/evaluate/pageList",
            type = EvaluatePageListResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }

    override fun getDailyDynamics(): d_2<e_2<ApiResult<List<DailyNewDynamicBean>>>> = HttpHelper.requestJson(
        path = getBaseUrl() + "/evaluate/todayList",
        type = TodayDynamicListResult().e()
    )

    /**
     * parentId goes out as a Long field through e, not as an int.
     */
    override fun getGrowthHandbooks(parentId: Long): d_2<e_2<ApiResult<List<GrowthHandbook>>>> {
        val params = c_2()
        params.e("parentId", parentId)

        return HttpHelper.request(
            path = getBaseUrl() + "/growHandbook/list",
            type = GrowthHandbookListResult().e(),
            params = params
        )
    }

    /**
     * filePath is set on the bean as is, including null. The reply lists upload errors and may be
     * null.
     */
    override fun checkUploadErrors(filePath: List<String>?): d_2<e_2<ApiResult<List<UploadErrorBean>?>>> {
        val bean = UploadFaceJsonBean()
        bean.faceUrlList = filePath
        return HttpHelper.requestJson(
            path = getBaseUrl() + "/baby/faceUpload",
            type = FaceUploadErrorsResult().e(),
            json = JsonUtils.toJson(bean)
        )
    }


    /**
     * growthHandbook becomes the record text. A null or empty list leaves both coverUrl and
     * attachAttrList unset.
     */
    override fun publishMedia(growthHandbook: String, list: List<PublishMediaItem>?):
            d_2<e_2<ApiResult<Any>>> {
        val body=AddGrowthHandBookBean()
        body.growRecord = growthHandbook

        if (list != null && list.isNotEmpty()){
            // Only the first item can give the cover. For example, with three items and an empty
            // coverUrl on the first, no cover is sent, but all three still go into attachAttrList.
            if (StringUtils.isNotEmpty(list[0].coverUrl)){
                body.coverUrl = list[0].coverUrl
            }
            // The whole list is serialized and stored as a string, so attachAttrList is JSON
            // nested inside the JSON body.
            body.attachAttrList = JsonUtils.toJson(list).toString()
        }

        return HttpHelper.requestJson(
            path = getBaseUrl() + "/growHandbook/insert",
            type = GrowthHandbookInsertResult().e(),
            json = JsonUtils.toJson(body)
        )
    }
}
