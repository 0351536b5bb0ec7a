package app.comment

/**
 * Delivers an evaluation's detail (or the error message) to the view.
 */
internal typealias DetailObserver = NorvaRixDetailCallback
