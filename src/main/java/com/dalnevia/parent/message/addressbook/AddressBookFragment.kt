/*
 * Shows the address book as a non-refreshing, non-paging list of AddressBookSectionBean rows.
 * After the enter animation ends it asks the presenter for the data, which comes back through
 * obtainAddressBookSuccess and replaces the adapter's rows. Tapping a row with a positive
 * teacherId opens the chat screen with a MessageItem built from that teacher. A child-view click
 * opens the phone dialer with the entry's mobile number. The presenter, adapter and layout manager
 * reach BaseListFragment through the init and create overrides.
 */
package com.dalnevia.parent.message.addressbook

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ViewIds
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.message.adapter.AddressBookAdapter
import com.dalnevia.parent.model.message.MessageItem
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import com.dalnevia.parent.ui.base.BaseListFragment
import com.dalnevia.parent.ui.widget.TitleBar

/**
 * @description: 通讯录
 */
@Route(path = "/msg/AddressBookFragment")
class AddressBookFragment :
        BaseListFragment<AddressBookSectionBean, AddressBookPresenter, AddressBookAdapter, LinearLayoutManager>(),
        AddressBookView {

    override fun getTitleBar(): TitleBar? {
        return getView()?.findViewById(ViewIds.mTitleBar) as TitleBar?
    }

    override fun isEnableLoadMore(): Boolean = false
    override fun isEnableRefresh(): Boolean = false


    override fun initListener() {
        adapter.run {
            // A row whose t is null, or whose teacherId is zero or negative, does nothing when
            // tapped.
            setItemClickListener { _, position ->
                val addressBookSectionBean = getItem(position)
                val addressBook = addressBookSectionBean?.t
                if (addressBook != null && addressBook.teacherId > 0) {
                    val item = MessageItem.buildMessageItem(
                            realName = addressBook.teacherRealName,
                            title = addressBook.teacherNickName,
                            teacherId = addressBook.teacherId
                    )

                    // The chat screen opens as a sibling fragment through the "/chat/ChatFragment"
                    // route, and it must read the item under the same "extra_chat_item" key.
                    startBrotherFragment(
                            RouteNavigator.buildFragment(
                                    "/chat/ChatFragment",
                                    "extra_chat_item" to item
                            )
                    )
                }
            }
        }
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The list stays empty until the presenter answers, because the request is sent only after
        // the enter animation finishes.
        mPresenter.obtainAddressBook()
    }

    /**
     * The row is looked up through the fragment's own adapter, not the adapter parameter. A null
     * entry returns at once. ACTION_DIAL only fills in the dialer and does not place the call.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val addressBookSectionBean = this.adapter.getItem(position)
        val addressBook = addressBookSectionBean?.t ?: return
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:${addressBook.mobile}")
        intent.data = data
        mContext.startActivity(intent)
    }

    override fun obtainAddressBookSuccess(addressBook: MutableList<AddressBookSectionBean>) {
        // Each successful load replaces the whole list rather than appending to it.
        adapter.setData(addressBook)
    }

    override fun initPresenter(): AddressBookPresenter {
        return AddressBookPresenter(this)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun createAdapter(): AddressBookAdapter {
        return AddressBookAdapter().apply {
            setUseEmpty(false)
        }
    }

    override fun initRootContainer(): Int {
        return LayoutIds.msg_fragment_address_book
    }

    override fun supportSwipeBack(): Boolean = true


}
