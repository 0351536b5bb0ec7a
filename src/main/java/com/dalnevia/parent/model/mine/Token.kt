/*
 * Holds a fixed token string plus a role and a password tag that can change.
 */
package com.dalnevia.parent.model.mine

class Token(val token: String, var parentRole: String, var passwordTag: String)
