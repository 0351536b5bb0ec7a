package prompt

/** The picker's "open the settings" prompt: a plain dialog */
typealias PromptDialog = android.app.Dialog
