package app.baseinfo

/**
 * Delivers the stored base info to the view, errors as a message.
 */
typealias BaseInfoObserver = LoadBaseInfoCallback
