/*
 * Declares the comment endpoints. Each returns a cl.b_2 source of ApiResult responses, which
 * CommentPresenter runs through RxSchedulers. CommentApiService answers every call by forwarding
 * to the routed network service.
 */
package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.ReplyComment
import app.mvp.BaseApiContract

/**
 * CommentApiService implements this (through CommentModel), and CommentPresenter creates that service as its model.
 */
interface CommentApi : BaseApiContract {

    /**
     * Gets the praise status for the item id through getDynamicPraiseStatus.
     */
    fun fetchDynamicPraise(
        id: Int
    ): cl.b_2<kd.d<ApiResult<DynamicPraiseBean>>>

    //添加评论/回复
    fun addReply(
        bizType: Int,
        content: String,
        parentId: Int,
        replyType: Int,
        receiveId: Int,
        receiveRole: Int
    ): cl.b_2<kd.d<ApiResult<ReplyComment>>>

    //查询回复列表
    fun fetchReplies(
        id: Int
    ): cl.b_2<kd.d<ApiResult<List<ReplyComment>>>>

    /**
     * The eight arguments pass in this same order to listReplyComments, so the two signatures must
     * stay aligned.
     */
    fun fetchComments(
        bizId: Int,
        bizPerRealName: String,
        bizType: Int,
        commentId: Int,
        ownerId: Int,
        ownerType: Int,
        page: Int,
        size: Int
    ): cl.b_2<kd.d<ApiResult<List<ReplyComment>>>>

    /**
     * Returns the evaluation detail for evaluateId as a NorvaRixDetailBean.
     */
    fun fetchNorvaRixDetail(
        evaluateId: Int
    ): cl.b_2<kd.d<ApiResult<NorvaRixDetailBean>>>

    /**
     * Returns an untyped ApiResult, so callers only learn success or failure.
     */
    fun deleteComment(
        commentId: Int
    ): cl.b_2<kd.d<ApiResult<Any>>>
}
