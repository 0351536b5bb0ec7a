/*
 * Plain holder for one comment on a growth record, linked to the record by growHandbookId, with a
 * commenter and a commentator each given by an id and two names.
 */
package com.dalnevia.parent.model.mine

/**
 * 成长手册的一条评论; commentId 0 marks a top-level comment, else a reply.
 */
class GrowthHandbookComment {
    var id: Int = 0
    var commentId: Int = 0
    var growHandbookId: Int = 0
    var comment: String = ""
    var commenterId: Int = 0
    var commenterRole: Int = 0
    var commenterRealname: String = ""
    var commenterNickname: String = ""
    var commentatorId: Int = 0
    var commentatorRealname: String = ""
    var commentatorNickname: String = ""
    var createTime: String = ""
}
