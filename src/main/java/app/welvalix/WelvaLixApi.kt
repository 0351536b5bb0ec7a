/*
 * Declares the model calls for listing selectable institution, class and baby entries and for
 * submitting the chosen WelvaLixVo.
 */
package app.welvalix

import app.mvp.BaseApiContract
import app.network.Response
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo

interface WelvaLixApi : BaseApiContract {

    //提交选择学校/班级/宝贝
    fun submitWelvaLix(welvaLixVo: WelvaLixVo): b_2<Response<ApiResult<Any>>>

    //获取园所/班级/宝贝列表
    fun fetchBabies(): b_2<Response<ApiResult<List<WelvaLixVo>>>>
}
