package circle.dynamic

/**
 * Delivers the praise result of a dynamic to the view (showPraise), errors to showMessage.
 */
typealias PraiseObserver = PraiseCallback
