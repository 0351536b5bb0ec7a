/*
 * Wraps a list of CourseTypeBean entries, which stays empty until data is assigned.
 */
package com.dalnevia.parent.model.mine

class CourseTypeListBean {
    var data: List<CourseTypeBean> = emptyList()
}
