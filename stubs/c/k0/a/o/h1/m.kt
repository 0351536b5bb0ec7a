// Stand-in for PictureSelector's OnResultCallbackListener under a second shrunk name c.k0.a.o.h1.m: the program's lh.g_2 with this map's names (a = onResult, onCancel); the program's items reach a() as second-map c.k0.a.o.d1.a_2.
package c.k0.a.o.h1

interface m<T> : lh.g_2<ih.a_2> {
    fun a(result: MutableList<T>)

    fun onCancel()

    @Suppress("UNCHECKED_CAST")
    override fun b(result: List<ih.a_2>) = a(result.map { c.k0.a.o.d1.a_2(it) as T }.toMutableList())

    override fun a() = onCancel()
}
