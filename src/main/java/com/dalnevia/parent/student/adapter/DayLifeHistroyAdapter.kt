/*
 * Binds each history entry to a list row: the content text is always set, while the date and year
 * views are shown only when the entry's matching value is non-blank. For recycled rows, both
 * visibility branches run on every bind, so a view hidden for one item is made visible again for
 * the next.
 */
package com.dalnevia.parent.student.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.dalnevia.parent.R
import app.view.gone
import app.view.visible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.DayLifeHistroyDateBean

/**
 * 文件描述:     每日一历史
 */

class DayLifeHistroyAdapter:BaseQuickAdapter<DayLifeHistroyDateBean,BaseViewHolder>(R.layout.stu_fragment_daylife_histroy_item){
    var showYear = ""
    override fun convert(helper: BaseViewHolder?, item: DayLifeHistroyDateBean?) {
        // A null holder or item leaves the row as it was, including any text from an earlier item.
        helper?.let { helper ->
            item?.let { item ->
                //内容
                helper.setText(R.id.mTvContent,item.content)
                val mTvDate = helper.getView<AppCompatTextView>(R.id.mTvDate)
                val mTvYear = helper.getView<AppCompatTextView>(R.id.mTvYear)
                //日期
                mTvDate.setText(item.monthDay)
                mTvYear.setText(item.year)

                // 当有历史上的年月日
                if (item.year.isNotBlank()){
                    mTvYear.setText(item.year)
                    mTvYear.visible()
                }else{
                    mTvYear.gone(true)
                }

                // 当有历史上的年月日
                if (item.monthDay.isNotBlank()){
                    mTvDate.setText(item.monthDay)
                    mTvDate.visible()
                }else{
                    // A blank date still gets placeholder text before it is hidden, so the view
                    // never keeps a previous row's date. Here gone is passed false, while the year
                    // view passes true.
                    mTvDate.setText("00-00")
                    mTvDate.gone(false)
                }

            }
        }
    }

}
