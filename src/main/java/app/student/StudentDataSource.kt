/*
 * Data contract for the student page: an account request and a user-guide request for one page of
 * a given size.
 */
package app.student

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.UserGuide

interface StudentDataSource : BaseApiContract {

    fun getAccount():cl.b_2<kd.d<ApiResult<Account>>>

    fun getUserGuides(pageNo: Int, pageSize: Int): cl.b_2<kd.d<ApiResult<List<UserGuide>>>>
}
