/*
 * Each write, whether a comment or a reply, is sent first. Only when the server answers with
 * success is the entry's comment list fetched again, and the view gets that fresh list through the
 * callback for that action. obtainCommentList reads the list on its own. All calls go through the
 * base request, which tracks them so detach can stop them.
 */
package com.app.core.student.mvp.growth

import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import com.dalnevia.parent.service.arouter.INetworkApi
import io.reactivex.Observable
import norrolio.GrowthHandbookDetailView

/**
 * 成长手册详情: loads the comments of one entry, adds a comment or a reply and then shows the
 * reloaded comment list. The calls go through the app's NetworkApi (/api/core/growHandbook/...),
 * whose listByParam, reply and replyComment take the arguments in the order given here.
 */
class GrowthHandbookDetailPresenter(private val view: GrowthHandbookDetailView) : BasePresenter() {

    /**
     * The view is cast on every access; a view that does not implement MvpView makes this cast
     * throw ClassCastException at the first request.
     */
    private val page: MvpView<*> get() = view as MvpView<*>

    /**
     * Looked up through ARouter on every access and never kept; the cast throws if the route
     * yields something other than INetworkApi.
     */
    private val networkApi: INetworkApi
        get() = ARouter.getInstance().build("/network/NetworkApi").navigation() as INetworkApi

    /**
     * Shared by the plain load and the reload after a write, so both read the same list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun comments(handbookId: Int) =
        networkApi.listGrowthComments(handbookId) as Observable<kd.d<ApiResult<List<GrowthHandbookComment>>>>

    fun obtainCommentList(handbookId: Int) {
        request(page, comments(handbookId)) {
            // A null list reaches the view as an empty one.
            view.obtainCommentListSuccess(it ?: emptyList())
        }
    }

    /** /growHandbook/reply */
    @Suppress("UNCHECKED_CAST")
    fun addComment(handbookId: Int, comment: String, commenterId: Int, commenterRole: Int,
                   commentatorId: Int, commentatorRole: Int) {
        request(page, networkApi.submitNorvaRix(handbookId, comment, commenterId, commenterRole,
            commentatorId, commentatorRole) as Observable<kd.d<ApiResult<Any>>>) {
            // Runs inside the success block, after the base has already hidden the write's loading
            // dialog.
            reload(handbookId) { list -> view.addCommentSuccess(list) }
        }
    }

    /** /growHandbook/replyComment */
    @Suppress("UNCHECKED_CAST")
    fun replyComment(handbookId: Int, comment: String, commenterId: Int, commenterRole: Int,
                     commentatorId: Int, commentatorRole: Int, commentId: Int, firstCommentId: Int) {
        request(page, networkApi.submitClockIn(handbookId, comment, commenterId, commenterRole,
            commentatorId, commentatorRole, commentId, firstCommentId) as Observable<kd.d<ApiResult<Any>>>) {
            reload(handbookId) { list -> view.replyCommentSuccess(list) }
        }
    }

    private fun reload(handbookId: Int, show: (List<GrowthHandbookComment>) -> Unit) {
        // No loading dialog here, so the write's dialog is not followed by a second one.
        request(page, comments(handbookId), showLoading = false) {
            show(it ?: emptyList())
        }
    }
}
