/*
 * Callback through which a loaded bulletin detail reaches the screen.
 */
package bulletin

import com.dalnevia.parent.model.message.BulletinDetail
import app.mvp.ViewContract

interface BulletinDetailView : ViewContract<Any> {
    fun showBulletinDetail(detail: BulletinDetail)
}
