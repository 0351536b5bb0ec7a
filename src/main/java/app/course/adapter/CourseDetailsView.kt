/*
 * Defines the view contract through which loaded course details reach the fragment.
 */
package app.course.adapter

import com.dalnevia.parent.model.mine.CourseDetails
import app.mvp.ViewContract

interface CourseDetailsView : ViewContract<Any> {
    fun showCourseDetails(details: CourseDetails)
}
