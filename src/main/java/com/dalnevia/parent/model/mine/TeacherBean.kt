/*
 * Holds one teacher's id, names and avatar URL; its string getters return "" when the backing
 * value is empty or null.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class TeacherBean {

    /**
     * teacher id
     */
    var id: Long = 0
    /**
     * real name
     */
    var realName: String = ""
        get() {
            // TextUtils.isEmpty covers both null and zero-length values.
            return if (TextUtils.isEmpty(field)) "" else field
        }
    /**
     * nick name
     */
    var nickName: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
    /**
     * avatar url
     */
    var headUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }
}
