package com.dalnevia.parent.model.mine

/**
 * faceUrlList is null until it is set, and null is distinct from an empty list.
 */
class UploadFaceJsonBean {
    /**
     * face image urls
     */
    var faceUrlList: List<String>? = null
}
