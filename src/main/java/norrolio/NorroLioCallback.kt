/*
 * Callback for the comment list request of the growth handbook detail screen. Neither override
 * acts directly; each hands a runnable to the view's postRunnable. W posts a
 * CommentSuccessRunnable carrying the response and presenter, and V posts a CommentErrorRunnable
 * carrying the presenter and message.
 */
package norrolio

import androidx.activity.result.c_2
import app.CommentErrorRunnable
import app.CommentSuccessRunnable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import kd.d

class NorroLioCallback constructor(private val presenter: NorroLioPresenter) :
    c_2<ApiResult<List<GrowthHandbookComment>>>() {
    override fun W(response: d<ApiResult<List<GrowthHandbookComment>>>) {
        (presenter.view as GrowthHandbookDetailView).postRunnable(
            CommentSuccessRunnable(response, presenter, 6)
        )
    }

    override fun V(e: Throwable, msg: String) {
        (presenter.view as GrowthHandbookDetailView).postRunnable(
            CommentErrorRunnable(presenter, msg, 8)
        )
    }

}
