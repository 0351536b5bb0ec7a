package app.comment

/**
 * Delivers the praise result of an evaluation to the view (showDynamicPraise).
 */
internal typealias PraiseObserver = DynamicPraiseCallback
