package app.popup

/** Which share targets the share sheet offers. */
class ShareParams {
    var isShareToFriend = false
    var isShareToWechatCircle = false
}
