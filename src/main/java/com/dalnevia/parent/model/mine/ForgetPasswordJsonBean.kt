/*
 * Holds a mobile number, code and password entered twice for a reset request.
 */
package com.dalnevia.parent.model.mine

class ForgetPasswordJsonBean {
    var mobile: String = ""
    var code: String= ""
    var password: String= ""
    var confirmPassword: String= ""
}
