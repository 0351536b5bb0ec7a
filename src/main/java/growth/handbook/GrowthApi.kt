/*
 * Declares the model call that uploads a growth handbook text with its selected files, returned as
 * an observable result.
 */
package growth.handbook

import android.content.Context
import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.picker.FileBean

interface GrowthApi: BaseApiContract {
    fun uploadGrowthHandbook(
        context: Context,
        growthHandbook: String,
        fileList: MutableList<FileBean>
    ): cl.b_2<kd.d<ApiResult<Any>>>

}
