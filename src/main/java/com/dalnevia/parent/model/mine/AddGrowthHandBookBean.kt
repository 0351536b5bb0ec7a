/*
 * Carries a new growth record: its text, a cover image URL and extra attributes, each read back as
 * an empty string when null or empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class AddGrowthHandBookBean {

    var growRecord: String = ""             //成长记录
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var coverUrl: String = ""               //封面图url
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * This is a single String despite the name; this class does not split or parse it.
     */
    var attachAttrList: String = ""         //附加信息
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
}
