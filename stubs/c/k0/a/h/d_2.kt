// Stand-in for Fragmentation's ISupportFragment under a second shrunk name c.k0.a.h.d_2: the program's ISupportFragment, plus getSupportDelegate() giving the second-map delegate f_2.
package c.k0.a.h

import com.dalnevia.parent.fragmentation.ISupportFragment

interface d_2 : ISupportFragment {
    fun getSupportDelegate(): f_2
}
