package app.anim

/** 动画常量 */
object AnimConstants {
    /** 动画时长 (ms) */
    const val DURATION = 300L

    /** 视图显示时长 (ms) */
    const val viewShowTime = 2000L
}
