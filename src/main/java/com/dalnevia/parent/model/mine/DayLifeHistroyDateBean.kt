/*
 * Plain holder for one history day, with its date in two parts and its text.
 */
package com.dalnevia.parent.model.mine

/**
 * 一日生活历史记录的一天.
 */
class DayLifeHistroyDateBean {
    var year: String = ""
    var monthDay: String = ""
    var content: String = ""
}
