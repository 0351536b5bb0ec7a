/*
 * Implements each comment call by looking up the network service at the route /network/NetworkApi
 * and forwarding the arguments unchanged. It holds no state and repeats the lookup on every call.
 * CommentPresenter creates it as its model and casts it to CommentApi.
 */
package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.ReplyComment
import com.dalnevia.parent.service.arouter.INetworkApi
import app.mvp.DefaultModel
import app.router.ServiceRouter

class CommentApiService : DefaultModel(), CommentModel {
    override fun fetchDynamicPraise(id: Int): cl.b_2<kd.d<ApiResult<DynamicPraiseBean>>> {
        // The router result is cast straight to INetworkApi. If the route yields null or another
        // type, the cast throws before any request is made.
        return (ServiceRouter.get("/network/NetworkApi") as INetworkApi).getDynamicPraiseStatus(id)
    }

    override fun addReply(
        bizType: Int,
        content: String,
        parentId: Int,
        replyType: Int,
        receiveId: Int,
        receiveRole: Int
    ): cl.b_2<kd.d<ApiResult<ReplyComment>>> {
        // The arguments go to createReply by position. Reordering either signature would silently
        // swap the ids.
        return (ServiceRouter.get("/network/NetworkApi") as INetworkApi).createReply(
            bizType, content, parentId, replyType, receiveId, receiveRole
        )
    }

    override fun fetchReplies(id: Int): cl.b_2<kd.d<ApiResult<List<ReplyComment>>>> {
        return (ServiceRouter.get("/network/NetworkApi") as INetworkApi).listReplies(id)
    }

    override fun fetchComments(
        bizId: Int,
        bizPerRealName: String,
        bizType: Int,
        commentId: Int,
        ownerId: Int,
        ownerType: Int,
        page: Int,
        size: Int
    ): cl.b_2<kd.d<ApiResult<List<ReplyComment>>>> {
        // The same positional order applies here: bizId through size reach listReplyComments
        // unchanged.
        return (ServiceRouter.get("/network/NetworkApi") as INetworkApi).listReplyComments(
            bizId, bizPerRealName, bizType, commentId, ownerId, ownerType, page, size
        )
    }

    override fun fetchNorvaRixDetail(evaluateId: Int): cl.b_2<kd.d<ApiResult<NorvaRixDetailBean>>> {
        return (ServiceRouter.get("/network/NetworkApi") as INetworkApi).getNorvaRixDetail(evaluateId)
    }

    override fun deleteComment(commentId: Int): cl.b_2<kd.d<ApiResult<Any>>> {
        // The comment id is passed as given, with no local check.
        return (ServiceRouter.get("/network/NetworkApi") as INetworkApi).deleteComment(commentId)
    }
}
