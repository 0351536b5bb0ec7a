/*
 * Carries a mobile number and a code, both starting empty.
 */
package com.dalnevia.parent.model.mine

class ChangePhoneNumberJsonBean {
    var mobile = ""

    var code = ""
}
