// Stand-in for PictureSelector's OnResultCallbackListener under its second shrunk name c.k0.a.o.h1.m (a = onResult).
package c.k0.a.o.h1

interface m<T> {
    fun a(result: MutableList<T>)
    fun onCancel() {}
}
