package app.comment

import androidx.activity.result.c_2
import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.util.RxSchedulers
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyComment

class CommentPresenter(view: CommentView) : BaseController<CommentView, BaseApiContract>(view) {
    /**
     * The model casts below depend on this returning a CommentApi.
     */
    override fun createModel(): BaseApiContract {
        return CommentApiService()
    }

    fun addReply(
        bizType: Int,
        content: String,
        parentId: Int,
        replyType: Int,
        receiveId: Int,
        receiveRole: Int
    ) {
        view.hideLoading()
        // AddReplyConsumer receives bizType. The chain is handed the view's ON_DESTROY lifecycle
        // event.
        RxSchedulers.applySchedulers((model as CommentApi)
            .addReply(bizType, content, parentId, replyType, receiveId, receiveRole)
            .f(AddReplyConsumer(this, bizType))
            .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(object : c_2<ApiResult<List<ReplyComment>>>() {
            override fun W(t: kd.d<ApiResult<List<ReplyComment>>>) {
                // Tag 0 here versus 1 in fetchComments is the only difference between the two
                // flows' posted tasks.
                view.postRunnable(ShowResultTask(t, this@CommentPresenter, 0))
            }

            override fun V(e: Throwable, msg: String) {
                // Errors are also delivered through postRunnable, with the same tag as the success
                // path.
                view.postRunnable(ShowErrorTask(this@CommentPresenter, msg, 0))
            }
        })
    }

    fun fetchComments(
        bizId: Int,
        bizPerRealName: String,
        bizType: Int,
        commentId: Int,
        ownerId: Int,
        ownerType: Int,
        page: Int,
        size: Int
    ) {
        view.hideLoading()
        // ReplyListConsumer receives bizId and 0. This chain is likewise bound to ON_DESTROY.
        RxSchedulers.applySchedulers((model as CommentApi)
            .fetchComments(bizId, bizPerRealName, bizType, commentId, ownerId, ownerType, page, size)
            .f(ReplyListConsumer(this, bizId, 0))
            .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(object : c_2<ApiResult<List<ReplyComment>>>() {
            override fun W(t: kd.d<ApiResult<List<ReplyComment>>>) {
                view.postRunnable(ShowResultTask(t, this@CommentPresenter, 1))
            }

            override fun V(e: Throwable, msg: String) {
                view.postRunnable(ShowErrorTask(this@CommentPresenter, msg, 1))
            }
        })
    }

    /**
     * The comments of the business item [bizId] ([bizType] says which kind; [size] and [page] are
     * what the comment sheet asks with, the service answers the whole list): only loaded.
     */
    fun fetchComments(bizType: Int, bizId: Int, size: Int, page: Int) {
        loadReplies(bizId, bizId)
    }

    /**
     * The replies inside the comment [commentId] of the business item [bizId], only loaded: the
     * service answers the item's whole list, the replies among it.
     */
    fun fetchMoreComments(bizType: Int, bizId: Int, size: Int, page: Int, commentId: Int) {
        loadReplies(bizId, bizId)
    }

    private fun loadReplies(id: Int, bizId: Int) {
        RxSchedulers.applySchedulers((model as CommentApi)
            .fetchReplies(id)
            .f(ReplyListConsumer(this, bizId, 1))
            .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(ReplyListCallback(this))
    }

    /** Deletes [reply]; the comments of its evaluation are then shown reloaded. */
    fun removeInformation(reply: ReplyComment?) {
        reply ?: return
        RxSchedulers.applySchedulers((model as CommentApi)
            .deleteComment(reply.id)
            .f(DeleteCommentConsumer(this, reply.evaluateId))
            .e(view.getLifecycleSubject().c(Lifecycle.Event.ON_DESTROY))
        ).c(DeleteCommentObserver(this))
    }

    /** Reporting a comment: the program's API has no report endpoint, so nothing is sent. */
    fun reportInformation(reply: ReplyComment?) {
    }

    /** Liking a comment: the program's API has no endpoint for it, so nothing is sent. */
    fun fetchLikeInformation(reply: ReplyComment) {
    }
}
