package com.dalnevia.parent.model.mine

/**
 * description: WeChat pay upload
 */
class WeChatPayUploadBean {
    /**
     * order number
     */
    var orderNo = ""

    /**
     * source
     */
    var source = 0

    /**
     * payment type
     */
    var type = 0
}
