/*
 * Immutable value holder for eight payment fields, with generated equals, hashCode and copy.
 */
package com.dalnevia.parent.model.mine

data class PayInfoBean(
    val babyRealName: String,
    val campusName: String,
    val clazzName: String,
    val price: Int,
    val renewState: Int,
    val renewTime: String,
    val confirmRenew: String,
    val payTime: String
)
