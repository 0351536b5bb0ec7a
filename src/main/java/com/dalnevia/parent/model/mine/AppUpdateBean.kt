package com.dalnevia.parent.model.mine

/**
 * 版本更新信息 (/parent/getAppVersion).
 */
class AppUpdateBean {
    //最新版本号, e.g. "1.2.0"
    var version: String = ""
    //更新内容
    var updateEntry: String = ""
    //是否显示关闭按钮
    var isForce: Boolean = true
    //弹窗可否取消
    var isForceLogin: Boolean = false
    var downloadUrl: String = ""
    //0: 按本地记录决定是否提示
    var status: Int = 0
}
