package com.dalnevia.parent.model.mine

/**
 * urlIndex defaults to 0, which is also a valid first index.
 */
class UploadErrorBean {
    /**
     * index of the failed url
     */
    var urlIndex = 0

    /**
     * failed url
     */
    var url = ""

    /**
     * error message
     */
    var errorMsg = ""
}
