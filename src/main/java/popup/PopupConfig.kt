package popup

/**
 * How a popup may be closed and how its mask looks; read by the dialog when it is shown.
 */
class PopupConfig {
    // Back key closes the popup
    var backCancelable: Boolean = true
    // A touch outside the popup closes it
    var backTouchCancelable: Boolean = true
    // Mask style of the window behind the popup
    var maskStyle: Int = 0

    /** Sets both ways of closing at once. */
    var cancelable: Boolean
        get() = backCancelable && backTouchCancelable
        set(value) {
            backCancelable = value
            backTouchCancelable = value
        }

    /** Same value as maskStyle. */
    var mode: Int
        get() = maskStyle
        set(value) {
            maskStyle = value
        }

    /** Same value as maskStyle. */
    var priority: Int
        get() = maskStyle
        set(value) {
            maskStyle = value
        }

    /** Applies the close rules to an Android dialog. */
    fun applyTo(dialog: android.app.Dialog) {
        dialog.setCancelable(backCancelable)
        dialog.setCanceledOnTouchOutside(backCancelable && backTouchCancelable)
    }
}
