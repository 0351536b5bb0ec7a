package app.dialog2

/** Explains the storage permission before asking for it, under the name the chat page uses */
typealias PermissionRationaleDialog = RationaleDialog
