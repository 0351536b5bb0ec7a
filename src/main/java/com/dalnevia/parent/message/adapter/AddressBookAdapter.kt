package com.dalnevia.parent.message.adapter

import com.dalnevia.parent.R
import app.util.ImageLoader

import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.lib.adapter.BaseSectionAdapter
import com.dalnevia.parent.model.mine.AddressBook
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import com.dalnevia.parent.sketch.SketchImageView

class AddressBookAdapter :BaseSectionAdapter<AddressBook, AddressBookSectionBean, BaseViewHolder>
        (R.layout.msg_item_address_book_content, null, R.layout.msg_item_address_book_header) {
    override fun convert(holder: BaseViewHolder?, item: AddressBookSectionBean?) {
        if (holder == null) {
            return
        }
        if (item == null) {
            return
        }
        val t = item.t ?: return
        holder.l(R.id.mTvName, "${t.teacherRealName}(${t.teacherNickName})")
            .k(R.id.mFlTel, t.teacherId <= 0)
            .c(R.id.mFlTel)
        val imageView = holder.i(R.id.mIvHead) as SketchImageView
        ImageLoader.loadImage(imageView, t.teacherHeadUrl)
    }

    override fun convertHeader(holder: BaseViewHolder, item: AddressBookSectionBean, position: Int) {
        holder.l(R.id.mTvTitle, item.header)
    }
}
