package com.dalnevia.parent.model.mine

/**
 * Request body carrying one id.
 */
class CourseDetailsJsonBean {
    var id: Int = 0
}
