/*
 * Holds paging values and a type number, each defaulting to zero.
 */
package com.dalnevia.parent.model.mine

class BoutiqueCourseJsonBean {
    var pageNo = 0
    var pageSize = 0
    var type = 0
}
