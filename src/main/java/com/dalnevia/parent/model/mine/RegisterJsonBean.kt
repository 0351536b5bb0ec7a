/*
 * Four plain string fields with no getter substitution, each starting empty.
 */
package com.dalnevia.parent.model.mine

class RegisterJsonBean {
    var userName = ""
    var password = ""
    var nickName = ""
    var code = ""
}
