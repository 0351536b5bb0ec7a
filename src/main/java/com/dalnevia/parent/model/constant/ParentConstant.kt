/*
 * Shared constants: role codes, password tag codes, and string keys for an account pay fragment
 * and a pay-success broadcast.
 */
package com.dalnevia.parent.model.constant

object ParentConstant {

    const val ParentRole_Parent = 1
    const val ParentRole_Tourist = 2

    const val Password_Tag_First = 0
    const val Password_Tag_Normal = 1

    const val POP_ACCOUNT_PAY_FRAGMENT = "POP_ACCOUNT_PAY_FRAGMENT"
    const val BROADCAST_PAY_SUCCESS = "BROADCAST_PAY_SUCCESS"

}
