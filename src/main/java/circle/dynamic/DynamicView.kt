/*
 * Declares what the dynamic screen must display: the latest dynamics, the praise info for a
 * dynamic, and pages of the child's circle list. The callbacks in this package make these calls
 * with the data of a successful response.
 */
package circle.dynamic

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean

interface DynamicView :ViewContract<Any>{

    /**
     * 显示最新动态
     */
    fun showNewDynamics(results:List<DailyNewDynamicBean>)

    /**
     * 显示动态的点赞信息
     */
    fun showPraise(praiseBean:DynamicPraiseBean)

    /**
     * 显示孩子的动态列表
     *
     * @param refresh 是否是拉去刷新操作
     */
    fun showCircleList(results:List<DynamicCircleListBean>,refresh:Boolean)

}
