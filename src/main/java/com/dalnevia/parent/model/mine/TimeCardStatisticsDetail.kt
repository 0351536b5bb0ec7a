package com.dalnevia.parent.model.mine

/**
 * description: attendance statistics
 */
class TimeCardStatisticsDetail {
    /**
     * Number of days with abnormal attendance
     */
    var abnormalAttenceDays = 0

    /**
     * Number of days with normal attendance
     */
    var normalAttenceDays = 0
    /**
     * Body temperature information list
     */
    var thermographyList: List<ThermographyBean>? = null
}
