/*
 * Pairs a course type id with its name; name has no null-guarding getter.
 */
package com.dalnevia.parent.model.mine

class CourseTypeBean {
    var id = 0
    var name: String = ""
}
