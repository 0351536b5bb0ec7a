package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseTypeBean

/**
 * Fixes a_2 to ApiResult of CourseTypeBean list for getCourseTypes.
 */
class CourseTypeListResult: a_2<ApiResult<List<CourseTypeBean>>>()
