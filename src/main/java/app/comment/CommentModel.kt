package app.comment

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.NorvaRixDetailBean

/**
 * The evaluation-detail view of the comment model: praising an evaluation and loading its detail,
 * both answered by the CommentApi calls.
 */
interface CommentModel : CommentApi {

    fun praiseEvaluation(evaluateId: Int): cl.b_2<kd.d<ApiResult<DynamicPraiseBean>>> = fetchDynamicPraise(evaluateId)

    fun getNorvaRixDetail(evaluateId: Int): cl.b_2<kd.d<ApiResult<NorvaRixDetailBean>>> = fetchNorvaRixDetail(evaluateId)
}
