/*
 * Receives each loaded bulletin page and whether it replaces the list.
 */
package app.bulletin

import app.mvp.ViewContract
import com.dalnevia.parent.model.message.BulletinInfo

interface BulletinView : ViewContract<Any> {

    fun onBulletinsLoaded(list: List<BulletinInfo>, refresh: Boolean)

}
