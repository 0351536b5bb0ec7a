package com.dalnevia.parent.service.arouter

import reactive.Observable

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

import java.math.BigDecimal

import app.network.Response

/**
 * Every call returns an Observable of an HTTP Response whose body is normally the ApiResult
 * envelope. Nullability differs per method, as its callers read it: most declare no layer
 * nullable; the few whose callers check each layer keep nullable layers. unregister and
 * refreshSession skip ApiResult and return the raw body. Bulletin, notice, message and chat ids are Long while most other ids are Int, so
 * narrowing a Long id to Int can overflow.
 */
interface INetworkApi : ServerApi {

    /**
     * 校验app更新
     */
    fun checkAppUpdate(): Observable<Response<ApiResult<AppUpdateBean>>>

    /**
     * 短信登录
     *
     * @param phone 手机号
     * @param code   验证码
     */
    fun loginByPhone(phone: String, code: String): Observable<Response<ApiResult<ParentLoginVo>>>

    /**
     * 账号密码登录
     *
     * @param username 用户名
     * @param password 密码
     */
    fun loginByPassword(username: String, password: String): Observable<Response<ApiResult<ParentLoginVo>>>

    /**
     * 账号登录
     */
    fun loginByAccount(idCardNo: String, password: String): Observable<Response<ApiResult<ParentLoginVo>>>

    /**
     * 第三方登录
     *
     * @param openId
     * @param code
     * @param state
     */
    fun loginByThirdParty(username: String, openId: String, code: String, state: String): Observable<Response<ApiResult<ParentLoginVo>>>

    /**
     * 获取用户基础信息
     */
    fun getBaseInfo(): Observable<Response<ApiResult<BaseInfo>>>

    /**
     * 修改头像
     *
     * @param url    文件url
     * @param width  宽度
     * @param height 高度
     */
    fun updateAvatar(url: String?, width: Int, height: Int): Observable<Response<ApiResult<Any>>>

    fun getCourseDetails(id: Int): Observable<Response<ApiResult<CourseDetails>>>

    /**
     * 修改基础信息
     *
     * @param info 基础信息
     */
    fun updateBaseInfo(info: BaseInfo): Observable<Response<ApiResult<Any>>>

    /**
     * 注销
     */
    fun unregister(): Observable<Response<Any>>

    /**
     * 获取账户信息
     */
    fun getAccount(): Observable<Response<ApiResult<Account>>>

    /**
     * 绑定宝宝
     *
     * @param avatar 头像地址
     * @param name   姓名
     * @param code   验证码
     */
    fun bindDevice(avatar: String?, name: String?, sex: String?, code: String?): Observable<Response<ApiResult<Any>>>

    /**
     * 获取机构前缀信息
     */
    fun getInstitutionPrefix(): Observable<Response<ApiResult<InstitutionPrefixInfoBean>>>

    /**
     * 请求发送验证码
     */
    fun requestSmsCode(phone: String): Observable<Response<ApiResult<Any>>>

    /**
     * 校验验证码
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    fun verifyCode(mobile: String?, code: Int): Observable<Response<ApiResult<Any>>>

    /**
     * 退出登录
     */
    fun logout(): Observable<Response<ApiResult<Any>>>

    /**
     * 删除会话信息
     *
     * @param uid 用户id
     */
    fun deleteItem(uid: String): Observable<Response<ApiResult<Any?>?>?>

    /**
     * The baby record goes in whole. listInsBabies returns the same WelvaLixVo type, so a listed
     * entry can be sent back unchanged.
     */
    fun saveWelvaLix(baby: WelvaLixVo): Observable<Response<ApiResult<Any>>>

    /**
     * type may be null but the media list and its items may not, so an empty list is the only way
     * to send no media.
     */
    fun uploadMedia(type: String?, success: List<PublishMediaItem>): Observable<Response<ApiResult<Any?>?>?>

    /**
     * Unlike uploadMedia and submitGrowthRecord, the media list here may hold null entries. Code
     * that walks it must skip or handle them.
     */
    fun publishDailyPost(
            uuid: String?,
            classId: Int,
            subjectId: Int,
            content: String?,
            rate: Float,
            tid: Int,
            time: Long,
            success: List<PublishMediaItem?>): Observable<Response<ApiResult<Any>>>

    /**
     * 更新标签
     */
    fun listTags(): Observable<Response<ApiResult<List<String>?>?>?>

    /**
     * 移除标签
     *
     * @param brandId 品牌id
     */
    fun removeTag(brandId: String?): Observable<Response<ApiResult<Any?>?>?>

    /**
     * 查询系列卡课程
     *
     * @param chainId  机构id
     * @param tagId    标签id
     * @param style
     */
    fun listCourses(chainId: Int, tagId: Int, style: Int): Observable<Response<ApiResult<List<CourseBean>>>>

    //瀑布流（关注，热门）
    fun listDynamicCircles(
            page: Int,
            pageSize: Int): Observable<Response<ApiResult<List<DynamicCircleListBean>?>?>?>

    //动态圈热门话题详情
    fun getDynamicCircleDetail(id: Int): Observable<Response<ApiResult<DynamicCircleDetailBean>>>

    //是否赞过评论
    fun getDynamicPraise(id: Int): Observable<Response<ApiResult<DynamicPraiseBean>>>

    //点赞评论
    fun getDynamicPraiseStatus(id: Int): Observable<Response<ApiResult<DynamicPraiseBean>>>

    //全部宝宝动态:
    fun listDailyDynamics(): Observable<Response<ApiResult<MutableList<DailyNewDynamicBean>?>?>?>

    //成长手册
    fun getDailyLifeData(classId: String): Observable<Response<ApiResult<DailyLifeDataResponseDTO?>?>?>

    //专家
    fun listExperts(page: Int, pageSize: Int):
            Observable<Response<ApiResult<List<ExpertDataBean>>>>

    //专家详情
    fun getExpertData(expertId: Int): Observable<Response<ApiResult<ExpertDataBean>>>

    //老师
    fun listTeachers(): Observable<Response<ApiResult<List<Teacher>>>>

    //添加评论
    fun createReply(
            id: Int,
            comment: String?,
            statusId: Int,
            oldCommentId: Int,
            width: Int,
            height: Int): Observable<Response<ApiResult<ReplyComment>>>

    //查询回复列表
    fun listReplyComments(
            statusId: Int,
            sortType: String?,
            lastId: Int,
            page: Int,
            pageSize: Int,
            type: Int,
            hscId: Int,
            commentId: Int): Observable<Response<ApiResult<List<ReplyComment>>>>


    //评论回复列表
    fun listReplies(
            id: Int): Observable<Response<ApiResult<List<ReplyComment>>>>

    //删除评论
    fun deleteComment(
            id: Int): Observable<Response<ApiResult<Any>>>

    //精选健康宝典
    fun getHealthySelection(keyword: String): Observable<Response<ApiResult<SelectHealthyBean?>?>?>


    //每日新签更新申请额度评分
    fun submitNorvaRix(
            showType: Int,
            attitude: String?,
            quality: Int,
            efficiency: Int,
            teacherId: Int,
            healthScheduleId: Int): Observable<Response<ApiResult<Any?>?>?>

    //每日宝宝点评
    fun getNorvaRixDetail(
            healthScheduleId: Int): Observable<Response<ApiResult<NorvaRixDetailBean>>>

    //课后点评（列表）
    fun listDailyEvaluations(
            page: Int,
            pageSize: Int): Observable<Response<ApiResult<List<NorvaRix>>>>

    //收费列表
    fun getPayInfo(
            showType: Int): Observable<Response<ApiResult<PayInfoBean>>>

    //支付二维码
    fun getPayQrCode(orderId: Int): Observable<Response<ApiResult<PayQRCodeBean>>>

    //本次任务
    fun getTaskDetail(
            showType: Int): Observable<Response<ApiResult<TaskDetailBean>>>

    //签到
    fun submitClockIn(
            showType: Int,
            comment: String?,
            width: Int,
            height: Int,
            subjectId: Int,
            studentId: Int,
            classId: Int,
            healthScheduleId: Int): Observable<Response<ApiResult<Any?>?>?>

    //获取打卡回显信息
    fun getClockInfoDetail(
            healthScheduleId: Int): Observable<Response<ApiResult<ClockInfoDetailBean>>>

    //直播中
    fun getLiveDetail(
            hscId: Int): Observable<Response<ApiResult<LiveDetailBean>>>

    //查询消息列表
    fun listTasks(
            msgTag: Long,
            page: Int,
            pageSize: Int): Observable<Response<ApiResult<List<TaskItem>>>>


    /**
     * 查询消息公告列表
     *
     * @param msgTag
     * @param page
     * @param pageSize
     */
    fun listBulletins(
            msgTag: Long,
            page: Int,
            pageSize: Int): Observable<Response<ApiResult<List<BulletinInfo>>>>

    /**
     * 根据id查询公告详情
     *
     * @param id
     */
    fun getBulletinDetail(
            id: Long,
            origin: Int): Observable<Response<ApiResult<BulletinDetail>>>

    /**
     * 取消任务
     *
     * @param insId
     * @param taskId
     */
    fun cancelTask(
            insId: Long,
            taskId: Int): Observable<Response<ApiResult<Any?>?>?>

    /**
     * 删除消息
     *
     * @param id
     */
    fun deleteNotice(
            id: Long,
            origin: Int): Observable<Response<ApiResult<Any>>>

    /**
     * 查询请假列表
     */
    fun listLeaves(): Observable<Response<ApiResult<List<LeaveInfo>>>>

    /**
     * 查询请假详情
     *
     * @param id
     */
    fun getLeaveDetail(
            id: Int): Observable<Response<ApiResult<LeaveInfo?>?>?>

    /**
     * 查询消息通知
     *
     * @param msgTag
     * @param page
     * @param pageSize
     */
    fun listNotices(
            msgTag: Long,
            page: Int,
            pageSize: Int): Observable<Response<ApiResult<List<NoticeInfo>?>?>>

    //课后延时申请
    fun submitRating(
            attitude: Long,
            quality: Long,
            efficiency: Float,
            delayApplicationId: String?,
            financeId: Int): Observable<Response<ApiResult<Any>>>

    /**
     * 获取消息详情
     *
     * @param id
     */
    fun getMessageInfo(
            id: Long): Observable<Response<ApiResult<MessageInfo>>>

    fun listInsBabies(): Observable<Response<ApiResult<List<WelvaLixVo>>>>

    /**
     * An empty errors list is still a valid argument by type.
     */
    fun reportUploadErrors(errors: List<String>): Observable<Response<ApiResult<List<UploadErrorBean>>>>

    /*更多*/
    //通讯录
    fun listAddressBooks(): Observable<Response<ApiResult<List<AddressBook?>?>?>?>
    /**
     * The date format is not fixed by the signature.
     */
    fun getTimeCardStatistics(date: String): Observable<Response<ApiResult<TimeCardStatisticsDetail>>>
    /**
     * Takes the period as a free-form String named time, unlike the date parameter of
     * getTimeCardStatistics.
     */
    fun listTimeCardStatistics(time: String): Observable<Response<ApiResult<List<TimeCardStatisticsListBean>>>>
    //评量报告单（列表）
    fun listEvaluationReports(
            page: Int,
            pageSize: Int): Observable<Response<ApiResult<List<EvaluationReportVo?>?>?>?>

    //获取测评题目
    fun getTeltaRix(studentId: String,
                    subjectId: Int,
                    showType: Int,
                    lastId: Int): Observable<Response<ApiResult<TeltaRixBean>>>

    //获取测评题目
    fun getTeltaRixTopicByPage(page: Int,
                               pageSize: Int,
                               id: Int): Observable<Response<ApiResult<TeltaRixTopicBean>>>

    //获取题目
    fun getTeltaRixTopic(id: Int): Observable<Response<ApiResult<TeltaRixTopicBean>>>

    /**
     * 获取历史聊天消息详情
     *
     * @param id        消息id
     * @param type      消息类型
     * @param doorType  消息subType
     * @param origin    消息来源
     */
    fun getChatInfo(id: Long,
                    type: Int,
                    doorType: Int,
                    origin: Int): Observable<Response<ApiResult<ChatInfo>>>

    /**
     * 获取聊天列表
     *
     * @param page
     * @param pageSize
     */
    fun getChatItem(page: Long,
                    pageSize: Int,
                    type: Int,
                    startTime: String?,
                    doorType: Int,
                    origin: Int,
                    keyword: String?): Observable<Response<ApiResult<ChatItem?>?>?>

    /**
     * 查询所有测评结果
     *
     * @param testPaperId
     */
    fun getTeltaRixResult(testPaperId: Int): Observable<Response<ApiResult<TeltaRixFinishBean>>>

    /**
     * Single expert object. listExperts and getExpertData return ExpertDataBean instead.
     */
    fun getExpert(): Observable<Response<ApiResult<ExpertBean>>>

    //查询视频列表
    fun listCourseTypes(): Observable<Response<ApiResult<List<CourseTypeBean>>>>

    /**
     * 绑定邀请码
     */
    fun bindAccount(pdId: String?,
                    promotionCode: String?): Observable<Response<ApiResult<Any>>>

    /**
     * amount is a BigDecimal so the payable sum keeps its exact decimal digits instead of going
     * through Float or Double rounding. It is nullable, so callers must decide what a missing
     * amount means before calling.
     */
    fun createWechatOrder(studentId: Int,
                          classId: String?,
                          amount: BigDecimal?,
                          openId: String?): Observable<Response<ApiResult<WechatPreOrderVo>>>

    /**
     * Same parameters as createWechatOrder except userId in place of openId. Each provider gets
     * its own pre-order result type.
     */
    fun createAlipayOrder(studentId: Int,
                          classId: String?,
                          amount: BigDecimal?,
                          userId: String?): Observable<Response<ApiResult<AlipayPreOrderVo>>>

    /*获取基础服务费账户*/
    fun getAccountPayInfo(): Observable<Response<ApiResult<AccountPayInfoBean>>>

    //获取老师提现二维码
    fun getTeacher(): Observable<Response<ApiResult<TeacherBean>>>


    //使用指南
    fun listUserGuides(isHome: Int,
                       roleType: Int): Observable<Response<ApiResult<List<UserGuide>>>>

    /**
     * Returns the same envelope that AccountOrderResponseType describes.
     */
    fun getAccountOrder(): Observable<Response<ApiResult<AccountOrderBean>>>

    /**
     * Price for one student. getDefaultAccountPrice returns the same AccountPriceBean without a
     * student id.
     */
    fun getAccountPrice(studentId: Int): Observable<Response<ApiResult<AccountPriceBean>>>

    /**
     * Needs no student id. The result has the same shape as getAccountPrice, so both can share one
     * display path.
     */
    fun getDefaultAccountPrice(): Observable<Response<ApiResult<AccountPriceBean>>>

    /**
     * Takes no arguments. The QR code is resolved from the current session.
     */
    fun getRecruitQrcode(): Observable<Response<ApiResult<RecruitQrcodeBean>>>
    /**
     * orderId is an Int, matching getPayQrCode, so both take the same order identifier.
     */
    fun cancelOrder(orderId: Int): Observable<Response<ApiResult<Any>>>

    //动态圈：
    fun listPublishMedia(id: Long,
                         type: Int): Observable<Response<ApiResult<List<PublishMediaItem>>>>

    /**
     * Comments are keyed by growthHandbookId, an Int, and the list may contain null entries.
     */
    fun listGrowthComments(growthHandbookId: Int): Observable<Response<ApiResult<List<GrowthHandbookComment?>?>?>?>

    /**
     * showType is a nullable String here, whereas submitNorvaRix, submitClockIn and the
     * other showType methods take an Int. Values cannot be passed straight between them.
     */
    fun submitGrowthRecord(showType: String?,
                           courseId: Int,
                           rate: Float,
                           studentId: Int,
                           lifeScheduleId: Int,
                           content: String?,
                           tid: Int,
                           time: Long,
                           mediaItems: List<PublishMediaItem>): Observable<Response<ApiResult<Any>>>


    /**
     * 会话续期
     */
    fun refreshSession(): Observable<Response<Any>>
}
