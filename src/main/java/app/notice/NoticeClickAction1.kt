/*
 * Click handler built for one notice row. When invoked, it passes the stored notice to the
 * adapter's onNoticeClick, or does nothing if that callback is null.
 */
package app.notice

import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

class NoticeClickAction1(
    val adapter: NoticeAdapter,
    val notice: NoticeInfo
) : (PressedConstraintLayout) -> Unit {

    override fun invoke(layout: PressedConstraintLayout) {
        adapter.onNoticeClick?.invoke(notice)
    }
}
