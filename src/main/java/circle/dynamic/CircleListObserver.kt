package circle.dynamic

/**
 * Delivers one page of the class circle to the view (showCircleList with its refresh flag).
 */
typealias CircleListObserver = CircleListCallback
