package app.comment

internal class PostCommentAction(
    private val fragment: NorvaRixDetailFragment,
    private val parentId: Long
) : (String) -> Unit {
    /**
     * parentId.toInt keeps only the low 32 bits of the Long.
     */
    override fun invoke(comment: String) {
        // An evaluateId of 0 in the arguments sends receiveId 0; otherwise the evaluation's id is
        // also the receiver. Both branches send replyType 1 and receiveRole 2.
        if (fragment.evaluation.evaluateId == 0) {
            (fragment.presenter as CommentPresenter).addReply(
                bizType = fragment.currentEvaluateId,
                content = comment,
                parentId = parentId.toInt(),
                replyType = 1,
                receiveId = 0,
                receiveRole = 2
            )
        } else {
            val bizId = fragment.currentEvaluateId
            (fragment.presenter as CommentPresenter).addReply(
                bizType = bizId,
                content = comment,
                parentId = parentId.toInt(),
                replyType = 1,
                receiveId = bizId,
                receiveRole = 2
            )
        }
    }
}
