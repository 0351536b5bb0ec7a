package app

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import norrolio.GrowthHandbookDetailView
import norrolio.NorroLioPresenter

/**
 * Hands the comment list returned after a reply to the growth handbook detail screen; an
 * answer without data shows its message.
 */
class ReplySuccessRunnable(
    private val response: kd.d<ApiResult<List<GrowthHandbookComment>>>,
    private val presenter: NorroLioPresenter,
    val tag: Int
) : Runnable {
    override fun run() {
        val view = presenter.view as GrowthHandbookDetailView
        val result = response.a
        val list = result?.data
        if (list == null) {
            view.showMessage(result?.msg ?: "")
        } else {
            view.replyCommentSuccess(list)
        }
    }
}
