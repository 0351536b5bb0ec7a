package com.dalnevia.parent.model.mine

/**
 * Request body carrying one id.
 */
class ExpertJsonBean {
    var id: Int = 0
}
