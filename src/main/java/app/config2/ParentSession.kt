/*
 * Stores the parent's login and current binding in AppSettings and reads them back. The class
 * keeps no fields of its own, so every getter and setter goes straight to
 * AppSettings.getInstance(). saveLogin stores the account fields and the count, then chooses the
 * current binding through saveWelvaLixList. saveWelvaLix and buildWelvaLixVo write and read the
 * same ten binding fields, and clearBabyFields and reset return them to 0 or empty. A single
 * instance is shared through Holder.
 */
package app.config2

import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import config.AppSettings
import app.util.StringUtils

/**
 * 家长端会话管理
 * 封装AppSettings的存取，提供登录状态和绑定信息的便捷方法
 */
class ParentSession {

    /**
     * The instance is created once, when Holder is first loaded, so the init block below runs only
     * then.
     */
    object Holder {
        val instance = ParentSession()
    }

    companion object {
        /** The shared session that Holder keeps. */
        val instance: ParentSession
            /**
             * Renamed on the JVM because the property's default getter, getInstance(), would clash
             * with the function below.
             */
            @JvmName("instanceValue") get() = Holder.instance

        @JvmStatic
        fun getInstance(): ParentSession = Holder.instance

        /**
         * Delegates to the shared instance, so the result reflects the binding fields stored at
         * the moment of the call.
         */
        fun buildWelvaLixVo(): WelvaLixVo = Holder.instance.buildWelvaLixVo()
    }

    init {
        // 创建时读取一次已保存的登录信息和绑定信息
        AppSettings.getInstance().parentId
        AppSettings.getInstance().parentToken
        AppSettings.getInstance().parentUserName
        AppSettings.getInstance().parentRole
        AppSettings.getInstance().passwordTag
        AppSettings.getInstance().welvaLixCount
        buildWelvaLixVo()
    }

    /**
     * 用户是否已登录
     */
    val isLoggedIn: Boolean
        get() = StringUtils.hasText(AppSettings.getInstance().parentToken)

    /**
     * 保存登录信息
     * @param loginVo 登录响应数据
     */
    fun saveLogin(loginVo: ParentLoginVo) {
        setParentId(loginVo.parentId)
        setToken(loginVo.token)
        setUserName(loginVo.userName)
        setParentRole(loginVo.parentRole)
        setPasswordTag(loginVo.passwordTag)
        // This is the only place an empty list stores a count of 0, because saveWelvaLixList
        // returns early for an empty list.
        setBabyCount(loginVo.welvaLixVoList.size)

        // 存储绑定信息
        saveWelvaLixList(loginVo.welvaLixVoList)
    }

    /**
     * 保存绑定的机构-园区-班级-幼儿信息列表
     * 单绑定：直接设置；多绑定：按已保存的信息匹配
     */
    fun saveWelvaLixList(welvaLixList: List<WelvaLixVo>) {
        // An empty list leaves the stored count and the current binding untouched, so any earlier
        // binding survives.
        if (welvaLixList.isEmpty()) return

        setBabyCount(welvaLixList.size)

        // A single binding replaces the current one, whatever was stored before.
        if (welvaLixList.size == 1) {
            // 单绑定直接设置
            saveWelvaLix(welvaLixList[0])
        } else {
            // 多绑定：尝试从已保存的信息还原
            val savedVo = buildWelvaLixVo()
            // savedVo is read before any write because saveWelvaLix overwrites those same fields.
            // A match needs all four ids to be equal: with stored ids 5, 7, 9 and 11, only an
            // entry with exactly those ids is chosen, and its names and status replace the stored
            // ones. If several entries match, the first one wins.
            val matched = welvaLixList.firstOrNull { candidate ->
                candidate.insId == savedVo.insId &&
                    candidate.campusId == savedVo.campusId &&
                    candidate.clazzId == savedVo.clazzId &&
                    candidate.babyId == savedVo.babyId
            }
            // With no match, all ten binding fields are cleared, so hasValidIds then returns false
            // even though the count was already updated.
            if (matched != null) {
                saveWelvaLix(matched)
            } else {
                // 无匹配的已保存信息，清空绑定信息
                clearBabyFields()
            }
        }
    }

    /**
     * 保存选定的绑定信息
     */
    fun saveWelvaLix(welvaLixVo: WelvaLixVo) {
        // Writes the same ten fields that buildWelvaLixVo reads, so saving and then building gives
        // back the same values.
        AppSettings.getInstance().currentInsId = welvaLixVo.insId
        AppSettings.getInstance().currentInsName = welvaLixVo.insName
        AppSettings.getInstance().currentCampusId = welvaLixVo.campusId
        AppSettings.getInstance().currentCampusName = welvaLixVo.campusName
        AppSettings.getInstance().currentClazzId = welvaLixVo.clazzId
        AppSettings.getInstance().currentClazzName = welvaLixVo.clazzName
        AppSettings.getInstance().currentBabyId = welvaLixVo.babyId
        AppSettings.getInstance().currentBabyRealName = welvaLixVo.babyRealName
        AppSettings.getInstance().currentBabyNickName = welvaLixVo.babyNickName
        AppSettings.getInstance().currentBabyStatus = welvaLixVo.babyStatus
    }

    /**
     * 从已保存的字段构建InsBabyVo
     */
    fun buildWelvaLixVo(): WelvaLixVo {
        // A new object is built on each call from the ten stored binding fields.
        val vo = WelvaLixVo()
        vo.insId = AppSettings.getInstance().currentInsId
        vo.insName = AppSettings.getInstance().currentInsName
        vo.campusId = AppSettings.getInstance().currentCampusId
        vo.campusName = AppSettings.getInstance().currentCampusName
        vo.clazzId = AppSettings.getInstance().currentClazzId
        vo.clazzName = AppSettings.getInstance().currentClazzName
        vo.babyId = AppSettings.getInstance().currentBabyId
        vo.babyRealName = AppSettings.getInstance().currentBabyRealName
        vo.babyNickName = AppSettings.getInstance().currentBabyNickName
        vo.babyStatus = AppSettings.getInstance().currentBabyStatus
        return vo
    }

    /**
     * 清空绑定信息字段
     */
    fun clearBabyFields() {
        // Ids go to 0 and names to empty; a 0 id is what hasValidIds treats as missing.
        AppSettings.getInstance().currentInsId = 0L
        AppSettings.getInstance().currentInsName = ""
        AppSettings.getInstance().currentCampusId = 0L
        AppSettings.getInstance().currentCampusName = ""
        AppSettings.getInstance().currentClazzId = 0L
        AppSettings.getInstance().currentClazzName = ""
        AppSettings.getInstance().currentBabyId = 0L
        AppSettings.getInstance().currentBabyRealName = ""
        AppSettings.getInstance().currentBabyNickName = ""
        AppSettings.getInstance().currentBabyStatus = 0
    }

    /**
     * 完整重置会话
     */
    fun reset() {
        // The password tag goes to -1 rather than 0, unlike the other numbers, and the binding
        // fields are cleared last.
        setParentId(0)
        setToken("")
        setUserName("")
        setParentRole(0)
        setPasswordTag(-1)
        setBabyCount(0)
        clearBabyFields()
    }

    /**
     * 设置parentId
     */
    fun setParentId(parentId: Long) {
        // Like every accessor here, this writes straight through to AppSettings and keeps no
        // cached copy.
        AppSettings.getInstance().parentId = parentId
    }

    /**
     * 获取parentId
     */
    fun getParentId(): Long {
        return AppSettings.getInstance().parentId
    }

    /**
     * 设置token
     */
    fun setToken(token: String) {
        AppSettings.getInstance().parentToken = token
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        return AppSettings.getInstance().parentToken
    }

    /**
     * 设置用户名
     */
    fun setUserName(name: String) {
        AppSettings.getInstance().parentUserName = name
    }

    /**
     * 获取用户名
     */
    fun getUserName(): String {
        return AppSettings.getInstance().parentUserName
    }

    /**
     * 设置家长角色
     */
    fun setParentRole(parentRole: Int) {
        AppSettings.getInstance().parentRole = parentRole
    }

    /** Kotlin callers read the role as a property too. */
    val parentRole: Int
        /**
         * Renamed on the JVM because the default getter name would clash with getParentRole()
         * below.
         */
        @JvmName("parentRoleValue") get() = getParentRole()

    /**
     * 获取家长角色
     */
    fun getParentRole(): Int {
        return AppSettings.getInstance().parentRole
    }

    /**
     * 设置密码标记
     */
    fun setPasswordTag(passwordTag: Int) {
        AppSettings.getInstance().passwordTag = passwordTag
    }

    /**
     * 获取密码标记
     */
    fun getPasswordTag(): Int {
        return AppSettings.getInstance().passwordTag
    }

    /**
     * 设置绑定数量
     */
    fun setBabyCount(babyCount: Int) {
        AppSettings.getInstance().welvaLixCount = babyCount
    }

    /**
     * 获取绑定数量
     */
    fun getBabyCount(): Int {
        return AppSettings.getInstance().welvaLixCount
    }

    /**
     * 检查当前绑定信息是否完整（四个ID都非0）
     */
    fun hasValidIds(): Boolean {
        // Only the four ids are checked, and names and status may be empty. For example, ids 5, 7,
        // 9 and 0 give false because the baby id is 0.
        val insId = AppSettings.getInstance().currentInsId
        val campusId = AppSettings.getInstance().currentCampusId
        val clazzId = AppSettings.getInstance().currentClazzId
        val babyId = AppSettings.getInstance().currentBabyId
        return insId != 0L && campusId != 0L && clazzId != 0L && babyId != 0L
    }
}
