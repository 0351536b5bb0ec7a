package com.dalnevia.parent.model.mine

/**
 * Sending verification code
 */
class SendVerificationCodeJsonBean {
    // mobile phone number
    var mobile = ""
    /**
     * send verification code type
     */
    var type = 0
}
