package evaluation

/**
 * The daily evaluation detail screen (evaluation, its comments and their menu).
 */
typealias EvaluationDetailFragment = app.comment.NorvaRixDetailFragment
