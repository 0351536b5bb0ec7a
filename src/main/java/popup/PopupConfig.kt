package popup

/**
 * How a popup may be closed and how its mask looks; read by the dialog when it is shown. It is the
 * popup's PopupInfo (qa.i_2) under readable names: backCancelable = b, backTouchCancelable = c,
 * maskStyle = e.
 */
class PopupConfig : qa.i_2() {
    // Back key closes the popup
    var backCancelable: Boolean
        get() = b != false
        set(value) {
            b = value
        }
    // A touch outside the popup closes it
    var backTouchCancelable: Boolean
        get() = c != false
        set(value) {
            c = value
        }
    // Mask style of the window behind the popup
    var maskStyle: Int
        get() = e ?: 0
        set(value) {
            e = value
        }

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
