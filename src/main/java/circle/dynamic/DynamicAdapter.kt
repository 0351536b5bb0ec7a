/*
 * Binds each DailyNewDynamicBean to a circle_item_new_dynamic row. A row shows a cover image
 * chosen from the first attachment, the leading part of createTime, the recording teacher's names
 * and a title built from the baby's real name in ParentSession. Items are held as Any and cast in
 * convert, so the adapter expects DailyNewDynamicBean entries only.
 */
package circle.dynamic

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.config2.ParentSession
import app.network.client.RequestClient
import app.util.ViewUtils
import com.noober.background.view.BLImageView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.sketch.SketchImageView

class DynamicAdapter : BaseAdapter<Any>(R.layout.circle_item_new_dynamic, null) {

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // The cast is to a nullable type, so a null item passes and every later field read goes
        // through ?.
        item as DailyNewDynamicBean?
        val iv_head = helper?.getView<SketchImageView>(R.id.mIvNewDynamic)
        val mIvVideo =helper?.getView<BLImageView>(R.id.mIvVideoImg)
        iv_head?.let {
            if (item?.attachList?.size != 0){

                // attach_type 2 takes the branch that shows mIvVideo and loads coverUrl. Any other
                // type hides mIvVideo and loads the first attachment's attach_url.
                if (item?.attachList?.get(0)?.attach_type == 2){
                    mIvVideo?.apply { ViewUtils.show(mIvVideo) }
                    RequestClient.getInstance().loadImage(
                        iv_head, item?.coverUrl
                    )

                }else{
                    mIvVideo?.apply { ViewUtils.setVisible(mIvVideo,false) }
                    val loadUrl:String= item?.attachList?.get(0)?.attach_url.toString()
                    RequestClient.getInstance().loadImage(
                        iv_head, loadUrl
                    )

                }


            }else{

                // With an empty attachment list, an empty URL is paired with icon_daily_bg as the
                // row's image.
                RequestClient.getInstance().loadImage(
                    iv_head, "", R.drawable.icon_daily_bg
                )
            }

        }
        val data=item?.createTime
        if (!data.isNullOrEmpty()){
            // Only the first 10 characters are kept, which is the yyyy-MM-dd part of a timestamp
            // in that format. An empty or null createTime sets no text.
            helper?.setText(R.id.mTvNewDynamicDate,data?.substring(0,10))
        }

        val recordTeacherName=item?.teacherRealName
        if (!recordTeacherName.isNullOrEmpty()){
            helper?.setText(R.id.mTvNewDynamicTeacherName, "记录老师:" + item?.teacherRealName + '(' +
                    item?.teacherNickName + ')')
        }else{
            // Without a real name, both names fall back to the "--" placeholders.
            helper?.setText(R.id.mTvNewDynamicTeacherName,"记录老师:--老师(--)")
        }
        // The title depends on the session's baby, not on the item, so every row gets the same
        // title.
        val babyName=ParentSession.instance.buildWelvaLixVo().babyRealName.toString()

        if (babyName.isNotEmpty()){
            helper?.setText(R.id.mTvNewDynamicTitle,babyName +"的精彩动态")
        }else{
            helper?.setText(R.id.mTvNewDynamicTitle,"--")
        }
    }
}
