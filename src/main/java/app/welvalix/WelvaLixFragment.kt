/*
 * Lets the user pick one WelvaLixVo from a list fetched once, when the page first shows.
 * onBabiesLoaded stores the list and preselects the entry that matches the session's ids. A tap on
 * a row or its radio runs selectBaby, rebinds the adapter and calls submitSelectedBaby, which
 * writes the choice to ParentSession and sends it to the server. Back also submits, and both
 * submit outcomes end in commitPendingTransaction.
 */
package app.welvalix

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.config2.ParentSession
import app.event.StateEvent
import app.mvp.Presenter
import app.util.RxSchedulers
import app.ui.BaseListFragment
import app.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.ui.widget.TitleBar
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/app/WelvaLixFragment")
class WelvaLixFragment : BaseListFragment(), WelvaLixView {

    /**
     * This is the position in babies that submitSelectedBaby saves, and only selectBaby changes
     * it.
     */
    private var selectedIndex = DEFAULT_POSITION
    private var babies: List<WelvaLixVo> = ArrayList()

    /**
     * selectBaby must run before setNewData so the rebound rows show the new checked flags.
     */
    private val selectListener = { index: Int ->
        selectBaby(index)
        (mAdapter as WelvaLixAdapter).setNewData(babies)
        submitSelectedBaby()
    }

    override fun isLoadMoreEnabled(): Boolean = false

    override fun isRefreshEnabled(): Boolean = false

    override fun createAdapter(): BaseAdapter<*> {
        val adapter = WelvaLixAdapter()
        adapter.setOnCheckedChange(selectListener)
        // The adapter reads context when it resolves status colors, so context is set before any
        // binding.
        adapter.context = hostContext
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(hostContext)

    override fun onResumeTitleBar() {
        super.onResumeTitleBar()
    }

    override fun onItemChildClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        // position indexes babies directly, so it must be in range whenever babies is non-empty.
        selectBaby(position)
        (mAdapter as WelvaLixAdapter).setNewData(babies)
        submitSelectedBaby()
    }

    private fun submitSelectedBaby() {
        // The session is updated and StateEvent(15) passed on only when a list exists. With an
        // empty list, the ids already in the session are submitted.
        if (babies.isNotEmpty()) {
            val welvaLixVo = babies[selectedIndex]
            ParentSession.Holder.instance.saveWelvaLix(welvaLixVo)
            val stateEvent = StateEvent(15)
            xm.c_2.b().f(stateEvent)
        }
        val vo = ParentSession.Holder.instance.buildWelvaLixVo()
        // Nothing is sent when any of the four ids is 0, and in that case neither onSubmitSuccess
        // nor onSubmitFailed runs.
        if (vo.insId != 0L && vo.campusId != 0L && vo.clazzId != 0L && vo.babyId != 0L) {
            with(presenter as WelvaLixPresenter) {
                RxSchedulers.applySchedulers(
                    (this.model as WelvaLixApi).submitWelvaLix(vo)
                        .e((view as WelvaLixView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                ).c(WelvaLixSubmitObserver(this, view as WelvaLixView))
            }
        }
    }

    /**
     * An empty list returns early and keeps selectedIndex. Otherwise every item is unchecked and
     * renumbered to its list position, which the adapter's radio callback reports. For example,
     * with three items, selecting 2 leaves indices 0, 1, 2 with only babies[2] checked.
     */
    private fun selectBaby(index: Int) {
        if (babies.isEmpty()) {
            return
        }
        babies.forEachIndexed { i, it ->
            it.checked = false
            it.index = i
        }
        babies[index].checked = true
        selectedIndex = index
    }

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initData() {
        val welvaLixAdapter = mAdapter as WelvaLixAdapter
        welvaLixAdapter.setOnCheckedChange(selectListener)
    }

    override fun getRootLayout(): Any = R.layout.app_fragment_ins_baby

    override fun onSubmitSuccess() {
        commitPendingTransaction()
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // Adds 10dp of top padding converted to pixels, and clipToPadding false lets rows scroll
        // through that padding.
        ViewUtils.setPadding(mRecyclerView!!, top = AutoSizeUtils.dp2px(hostContext, 10f))
        mRecyclerView!!.clipToPadding = false
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        with(presenter as WelvaLixPresenter) {
            RxSchedulers.applySchedulers(
                (this.model as WelvaLixApi).fetchBabies()
                    .e((view as WelvaLixView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            ).c(WelvaLixListObserver(this, view as WelvaLixView))
        }
    }

    override fun onBackPressedSupport(): Boolean {
        submitSelectedBaby()
        // Returning true consumes the back press, and the submit callbacks finish the page
        // instead.
        return true
    }

    override fun onBabiesLoaded(list: List<WelvaLixVo>) {
        babies = list
        var index = 0
        // The default is index 0. When the session has valid ids, the first entry that matches
        // insId, campusId, clazzId and babyId is preselected instead, so a match at position 2
        // checks babies[2].
        if (list.isNotEmpty() && ParentSession.Holder.instance.hasValidIds()) {
            val vo = ParentSession.Holder.instance.buildWelvaLixVo()
            for (i in 0 until list.size) {
                if (vo.insId == list[i].insId && vo.campusId == list[i].campusId && vo.clazzId == list[i].clazzId
                    && vo.babyId == list[i].babyId
                ) {
                    index = i
                    break
                }
            }
        }
        selectBaby(index)
        (mAdapter as WelvaLixAdapter).setNewData(babies)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): Presenter = WelvaLixPresenter(this)

    override fun isSwipeBackAllowed(): Boolean = true

    override fun onSubmitFailed() {
        commitPendingTransaction()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
