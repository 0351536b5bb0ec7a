// Stand-in for Getui's GTCmdMessage (com.igexin.sdk.message): the result of a command (bind alias, set tag ...).
package com.igexin.sdk.message

open class GTCmdMessage(var action: Int = 0) : GTPushMessage()
