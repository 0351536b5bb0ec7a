/*
 * Implemented by CourseFragment. CourseObserver calls showCourseTypes with the non-null list of
 * course types.
 */
package expert.course

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.CourseTypeBean

interface CourseView : ViewContract<Any> {

    fun showCourseTypes(data: List<CourseTypeBean>)
}
