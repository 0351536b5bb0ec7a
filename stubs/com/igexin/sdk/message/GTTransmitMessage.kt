// Stand-in for Getui's GTTransmitMessage (com.igexin.sdk.message): a pass-through message; payload is the raw body.
package com.igexin.sdk.message

class GTTransmitMessage(
    var taskId: String? = null,
    var messageId: String? = null,
    var payloadId: String? = null,
    var payload: ByteArray? = null
) : GTPushMessage()
