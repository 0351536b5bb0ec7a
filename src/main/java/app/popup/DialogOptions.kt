package app.popup

/**
 * Options of a dialog: whether it can be cancelled, and its mask style (priority).
 */
typealias DialogOptions = popup.PopupConfig
