/*
 * Binds address-book rows. For a section bean whose t is set, it shows the real name with the
 * nickname in parentheses, sets the visibility of the phone area from teacherId, and loads
 * teacherHeadUrl into the avatar through Sketch with options from ImageStyles. A bean whose t is
 * null binds nothing here.
 */
package app.message.adapter

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.AddressBook
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import app.adapter.SectionHeaderAdapter
import app.image.badge.ImageStyles
import app.adapter.BaseViewHolder

class AddressBookAdapter :
    SectionHeaderAdapter<AddressBook, AddressBookSectionBean, BaseViewHolder>(R.layout.msg_item_address_book_content, null, R.layout.msg_item_address_book_header) {

    override fun convert(holder: BaseViewHolder?, item: AddressBookSectionBean?) {
        if (holder == null || item == null) return
        item.t?.apply {
            // The name and nickname are joined as "A(B)", so a null nickname prints as the text
            // "null" inside the parentheses.
            holder.setText(R.id.mTvName, "$teacherRealName($teacherNickName)")
            // The phone area is marked visible only when teacherId is zero or negative, and
            // showView runs on the same view right after.
            holder.setVisible(R.id.mFlTel, teacherId <= 0)
            holder.showView(R.id.mFlTel)
            holder.itemView.findViewById<SketchImageView>(R.id.mIvHead).apply {
                val options = ImageStyles.createOptions(context, 102)
                val helper = Sketch.c(context).a(teacherHeadUrl, this)
                helper.e.e(options)
                helper.a()
            }
        }




    }

}
