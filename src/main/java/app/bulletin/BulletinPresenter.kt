/*
 * Ties BulletinView to a BulletinApiImpl created as its model.
 */
package app.bulletin

import app.mvp.BaseApiContract
import app.mvp.BaseController

class BulletinPresenter(view: BulletinView) : BaseController<BulletinView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract = BulletinApiImpl()

}
