package com.parentapp.core.picker.listener

/** Gets the items picked in the picture picker, or hears that picking was cancelled. */
interface MediaResultCallback<T> {
    fun onResult(result: List<T>)

    fun onCancel()
}
