// Stand-in for Getui's message classes (com.igexin.sdk.message): the base of what the push stand-in hands to GTIntentService.
package com.igexin.sdk.message

import java.io.Serializable

open class GTPushMessage : Serializable {
    var appid: String? = null
    var pkgName: String? = null
    var clientId: String? = null
}
