// Stand-in for Fragmentation's ExtraTransaction under the shrunk name c.k0.a.h.a_2: starts that keep the current page shown, over the program's gf.i_2.
package c.k0.a.h

import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment
import gf.i_2

class a_2(
    private val from: ISupportFragment,
    private val transactions: i_2,
    private val fm: FragmentManager
) {
    @JvmOverloads
    fun startDontHideSelf(to: ISupportFragment, launchMode: Int = ISupportFragment.STANDARD) {
        transactions.d(fm, from, to, 0, launchMode, i_2.TYPE_ADD_WITHOUT_HIDE)
    }

    fun startForResultDontHideSelf(to: ISupportFragment, requestCode: Int) {
        transactions.d(fm, from, to, requestCode, ISupportFragment.STANDARD, i_2.TYPE_ADD_WITHOUT_HIDE)
    }
}
