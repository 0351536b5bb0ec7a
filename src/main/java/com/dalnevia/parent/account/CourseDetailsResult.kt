package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseDetails

/**
 * Fixes the a_2 type argument to ApiResult<CourseDetails> for getCourseDetails.
 */
class CourseDetailsResult: a_2<ApiResult<CourseDetails>>()
