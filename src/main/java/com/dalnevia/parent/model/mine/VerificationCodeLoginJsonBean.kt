package com.dalnevia.parent.model.mine

/**
 * Verification code login
 */
class VerificationCodeLoginJsonBean {
    /**
     * mobile phone number
     */
    var mobile = ""

    /**
     * verification code
     */
    var code = ""
}
