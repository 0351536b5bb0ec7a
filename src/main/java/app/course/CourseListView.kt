/*
 * View contract that receives a loaded course page, along with a flag that tells a refresh apart
 * from a load-more.
 */
package app.course

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.CourseBean

interface CourseListView : ViewContract<Any> {

    fun showCourses(data: List<CourseBean>,refresh:Boolean)
}
