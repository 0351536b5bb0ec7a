/*
 * Describes one item with its content, score, age range bounds and a flag, plus the ids of the
 * next item for a no answer and for a yes answer.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class TeltaRixTopicBean {

    var id: Int = 0
    /**
     * Both next ids default to 0; this class does not check that they point at an existing id.
     */
    var noNextId: Int = 0       //否的nextId
    var yesNextId: Int = 0      //是的nextId
    var createTime: String = ""     //创建时间
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var content: String = ""    //内容
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var score: Int = 0          //分数
    var startMonthDay: String = ""              //开始天
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var endMonthDay: String = ""                //结束天
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * An Int flag defaulting to 0; nothing here limits it to 0 and 1.
     */
    var flag: Int = 0           //标识是否点击
    var type: Int = 0     //每题对应大纲
}
