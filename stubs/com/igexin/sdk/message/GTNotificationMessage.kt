// Stand-in for Getui's GTNotificationMessage (com.igexin.sdk.message): a notification shown or tapped.
package com.igexin.sdk.message

class GTNotificationMessage(
    var taskId: String? = null,
    var messageId: String? = null,
    var title: String? = null,
    var content: String? = null
) : GTPushMessage()
