package pickerlistener

/**
 * Result of a media pick: the chosen items, or a cancel.
 */
interface OnResultCallback<T> {
    fun onResult(result: MutableList<T>)

    fun onCancel() {}
}
