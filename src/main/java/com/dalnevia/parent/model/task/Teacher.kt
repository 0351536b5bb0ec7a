/*
 * Holds a teacher's id, real name, nickname and avatar URL, and gives a display string that
 * prefers a real name over a nickname.
 */
package com.dalnevia.parent.model.task

import android.text.TextUtils

import json.JsonKey

class Teacher {

    /**
     * The annotation binds this field to the key "id" rather than to its own name.
     */
    @JsonKey("id")
    var teacherId: Int = 0

    var realName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    var nickName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    var headUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * For example, with realName "" and nickName "A" the result is "A", and with both empty it
     * falls back to Object's default text.
     */
    override fun toString(): String {
        return if (realName.length > 0) {
            realName
        } else if (nickName.length > 0) {
            nickName
        } else {
            super.toString()
        }
    }
}
