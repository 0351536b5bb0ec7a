package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseBean

/**
 * Fixes a_2 to ApiResult of CourseBean list for getCourses.
 */
class CoursePageListResult: a_2<ApiResult<List<CourseBean>>>()
