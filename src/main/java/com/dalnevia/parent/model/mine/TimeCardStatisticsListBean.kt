/*
 * Pairs a day string with an integer clock flag, which default to empty and zero.
 */
package com.dalnevia.parent.model.mine

class TimeCardStatisticsListBean {

    var day = ""

    var isClock = 0
}
