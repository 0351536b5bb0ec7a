package com.dalnevia.parent.model.mine

/**
 * Request body carrying one id.
 */
class DynamicDeleteOrPraiseJsonBean {
    var id: Int = 0
}
