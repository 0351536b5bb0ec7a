/*
 * Shows the address book as a single list with refresh and load-more switched off. onCreate starts
 * the section request through the presenter's model, and AddressBookObserver hands the result to
 * showAddressBook, which replaces the adapter's contents and redraws. Tapping a row opens the
 * dialer with that entry's mobile number. A child click opens a chat with the entry's teacher when
 * a teacher id is set.
 */
package msg.addressbook

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.adapter.AddressBookAdapter
import app.mvp.Presenter
import app.ui.BaseListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.model.mine.AddressBook
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import com.dalnevia.parent.ui.widget.TitleBar
import app.function.Router
import app.util.RxSchedulers

/**
 * 通讯录
 */
@Route(path = "/msg/AddressBookFragment")
class AddressBookFragment : BaseListFragment(), AddressBookView {

    override fun isLoadMoreEnabled(): Boolean = false

    override fun isRefreshEnabled(): Boolean = false

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun isSwipeBackAllowed(): Boolean = true

    override fun createAdapter(): w4.b_2<*, *> = AddressBookAdapter().apply { showHeader = false }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(hostContext)

    override fun getRootLayout(): Any = R.layout.msg_fragment_address_book

    /**
     * Starts the address-book request as soon as the fragment is created and passes the view's
     * ON_DESTROY lifecycle event into the chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val addressBookPresenter = presenter as AddressBookPresenter
        RxSchedulers.applySchedulers((addressBookPresenter.model as AddressBookApi).fetchAddressBook()
                .e((addressBookPresenter.view as AddressBookView).lifecycleProvider().c(Lifecycle.Event.ON_DESTROY)))
                .c(AddressBookObserver(addressBookPresenter, addressBookPresenter.view as AddressBookView))
    }

    override fun onItemClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        // If the lookup at this position gives null, the click ends without dialing.
        val item = (mAdapter!! as AddressBookAdapter).g(position)?.t as AddressBook? ?: return
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:${item.mobile}")
        hostContext.startActivity(callIntent)
    }

    override fun initData() {
        (mAdapter!! as AddressBookAdapter).onChildClickListener = { _, position ->
            val item = (mAdapter!! as AddressBookAdapter).g(position)?.t as AddressBook?
            if (item != null && item.teacherId > 0) {
                val chatFragment = Router.navigate("/msg/ChatFragment",
                        bundleOf("extra_chat_item" to MessageItem.buildMessageItem(item.teacherRealName,
                                item.teacherNickName, item.teacherId)),
                        "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment
                start(chatFragment)
            }
        }
    }

    override fun createPresenter(): Presenter = AddressBookPresenter(this)

    override fun showAddressBook(data: List<AddressBookSectionBean>) {
        val adapter = mAdapter!! as AddressBookAdapter
        // Clearing a list and then adding all of that same list would leave it empty, so the copy
        // runs only for a different instance; the redraw runs either way.
        if (data !== adapter.l) {
            adapter.l.clear()
            adapter.l.addAll(data)
        }
        adapter.notifyDataSetChanged()
    }
}
