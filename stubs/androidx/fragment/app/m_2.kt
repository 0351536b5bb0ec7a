// Stand-in for a shrunk static helper (androidx.fragment.app.m_2, an R8 repackaging, not AndroidX) that the picker
// launches call on their selection model right after the theme: r() applies the default window animation.
package androidx.fragment.app

object m_2 {
    @JvmStatic
    fun r(model: Any?) {
        (model as? tg.s_2)?.a?.windowAnimation = true
    }
}
