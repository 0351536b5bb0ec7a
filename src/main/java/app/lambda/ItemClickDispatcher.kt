/*
 * Turns a tap on a recommended course into pushing a new course details screen, passing the tapped
 * row's bean id as course_details_id.
 */
package app.lambda

import android.view.View
import androidx.core.os.bundleOf
import app.course.adapter.CourseDetailsFragment
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.CourseDetailsRecommendBean
import router.RouteArgsNavigator

/** A tap on a recommended course opens that course's details. */
class ItemClickDispatcher(private val fragment: CourseDetailsFragment, val kind: Int) : w4.b_2.d {

    override fun g(adapter: w4.b_2<*, *>?, view: View, position: Int) {
        // The adapter argument is ignored, and the row is read from the fragment's own recommend
        // adapter. A missing bean sends a null id.
        val bean = fragment.recommendAdapter.g(position) as CourseDetailsRecommendBean?
        fragment.pushFragment(
            RouteArgsNavigator.navigate(
                "/expert/CourseDetailsFragment",
                bundleOf("course_details_id" to bean?.id),
                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
            ) as ISupportFragment
        )
    }
}
