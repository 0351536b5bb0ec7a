/*
 * Holds a finished result: five developmental stage texts, range labels, the user's result, a
 * chart image address, dates, a name, sex, and two Int fields for colour style and total score.
 * Every String property reads back as an empty string when its backing value is null or empty. The
 * Int fields default to 0.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class TeltaRixFinishBean {

    /**
     * stageDevelop1 to stageDevelop5 are five separate String properties rather than a list, so
     * code that handles them has to address each one by name.
     */
    var stageDevelop1: String = ""      //发育阶段
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * An Int code with default 0; this class does not map it to an actual colour.
     */
    var totalShowColor: Int = 0         //总颜色风格
    var stageDevelop2: String = ""       //发育阶段
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var stageDevelop3: String = ""      //发育阶段
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var stageDevelop4: String = ""      //发育阶段
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var stageDevelop5: String = ""      //发育阶段
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var monthDay: String = ""           //宝宝到当前时间为几个月几天
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * supernormal, normalDevelop and delayDevelop are Strings, so any numeric comparison against
     * them needs parsing first.
     */
    var supernormal: String = ""        //上范围
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var normalDevelop: String = ""      //正常发育
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var delayDevelop: String = ""       //下范围
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * Sex is a String here, while TeltaRixBean holds it as an Int.
     */
    var sex: String = ""                //性别
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * The result score is kept as a String, whereas totalScore below is an Int. No conversion
     * between them happens here.
     */
    var userDevelop: String = ""        //结果分数
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var chartImage: String = ""         //报告图地址
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var createTime: String = ""         //创建时间
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var name: String = ""               //名称
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var totalScore: Int = 0             //总分数
}
