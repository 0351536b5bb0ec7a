// Stand-in for Fragmentation's ExtraTransaction (what extraTransaction() gives on the stack's delegates): starts that keep the starting page shown.
package gf

import androidx.fragment.app.FragmentManager
import com.dalnevia.parent.fragmentation.ISupportFragment

class ExtraTransaction(private val td: i_2, private val fm: () -> FragmentManager, private val from: ISupportFragment?) {

    /** [to] goes on top while the starting page stays shown under it */
    @JvmOverloads
    fun startDontHideSelf(to: ISupportFragment, launchMode: Int = ISupportFragment.STANDARD) =
        td.d(fm(), from, to, 0, launchMode, i_2.TYPE_ADD_WITHOUT_HIDE)

    fun startForResultDontHideSelf(to: ISupportFragment, requestCode: Int) =
        td.d(fm(), from, to, requestCode, ISupportFragment.STANDARD, i_2.TYPE_ADD_RESULT_WITHOUT_HIDE)
}
