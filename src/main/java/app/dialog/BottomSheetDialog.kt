/*
 * Shows a list of strings in a RecyclerView and reports the tapped row's position through
 * onItemSelected. Callers fill the list with setItems. The j override gives that list to the
 * adapter, adds a divider and wires the click handlers. The cancel view calls c().
 */
package app.dialog

import adapter.BottomSheetAdapter
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.client.RequestClient
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import app.util.ViewUtils

class BottomSheetDialog(context: Context) : qa.d(context) {

    /**
     * This list is lazy and never reassigned, so setItems and j always work on the same list
     * instance.
     */
    private val sheetList by lazy { ArrayList<String>() }
    private val sheetAdapter by lazy { BottomSheetAdapter() }

    var onItemSelected: ((Int) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.common_layout_bottom_sheet_dialog

    override fun j() {
        findViewById<RecyclerView>(R.id.mRvList).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRvList).addItemDecoration(RequestClient.createDivider(context, 0.5f, R.color.dark05, 0f, 4))
        findViewById<RecyclerView>(R.id.mRvList).adapter = sheetAdapter
        sheetAdapter.setNewData(sheetList)
        // This passes the raw adapter position, so index 0 is the first string given to setItems.
        sheetAdapter.setOnItemClickListener { _, _, position -> onItemSelected?.invoke(position) }
        ViewUtils.setOnClick(findViewById<BLTextView>(R.id.mTvCancel)) {
            c()
        }
    }

    fun setItems(list: List<String>): BottomSheetDialog {
        sheetList.clear()
        sheetList.addAll(list)
        return this
    }
}
