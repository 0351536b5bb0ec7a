// Stand-in for PictureSelector's OnResultCallbackListener (shrunk name lh.g_2: b = onResult, a = onCancel).
package lh

interface g_2<T> {
    fun b(result: List<T>)

    fun a() {}
}
