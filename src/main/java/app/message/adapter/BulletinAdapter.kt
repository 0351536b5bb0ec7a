/*
 * Binds bulletin rows. updateTime is parsed to milliseconds and reformatted for mTvBulletinTime,
 * and the raw string goes to mTvTime. Title and content are copied as they are, and the mCircle
 * marker is visible only when status is 2.
 */
package app.message.adapter

import com.dalnevia.parent.R
import com.dalnevia.parent.model.message.BulletinInfo
import app.util.ToastUtils2
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder

class BulletinAdapter : BaseAdapter<BulletinInfo>(R.layout.msg_item_bulletin, null) {
    /**
     * Returns whatever data returns on each read, so changes made through bulletins change the
     * adapter's own list.
     */
    val bulletins: MutableList<BulletinInfo> get() = data

    override fun convert(holder: BaseViewHolder?, item: BulletinInfo?) {
        if (holder == null || item == null) return
        // In the pattern, "a" is the AM/PM marker placed before a 24-hour HH, for example "03月05日
        // 下午14:30" under a Chinese locale.
        holder.setText(
            R.id.mTvBulletinTime,
            ToastUtils2.formatTime(ToastUtils2.parseTimeMillis(item.updateTime), "MM月dd日 aHH:mm")
        )
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvTime, item.updateTime)
        holder.setText(R.id.mTvContent, item.content)
        holder.setVisible(R.id.mCircle, item.status == 2)
        holder.showView(R.id.mBulletinPanel)

    }
}
