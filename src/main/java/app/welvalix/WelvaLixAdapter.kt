/*
 * Binds each WelvaLixVo to a row with its institution, campus, class and baby names and a colored
 * status label. A radio button mirrors the item's checked flag, and the callback for the radio is
 * supplied through setOnCheckedChange.
 */
package app.welvalix

import android.view.View
import android.widget.Checkable
import android.widget.RadioButton
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.WelvaLixVo

/**
 * showRadio only toggles the visibility of the status label mTvBabyStatus.
 */
class WelvaLixAdapter(private val showRadio: Boolean = true) :
    BaseAdapter<Any>(R.layout.ins_baby_item, null) {

    private var onCheckedChange: ((Int) -> Unit)? = null

    fun setOnCheckedChange(l: (Int) -> Unit) {
        onCheckedChange = l
    }

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Items must be WelvaLixVo or null, and a null holder or item binds nothing.
        val iEntity = item as WelvaLixVo?
        if (helper == null || iEntity == null) {
            return
        }
        val checked = iEntity.checked
        val radioButton = helper.getView<View>(R.id.radioButtonWelvaLix)
        // The checked state is copied only when the view found is Checkable.
        if (radioButton is Checkable) {
            (radioButton as Checkable).isChecked = checked
        }
        helper.setText(R.id.mTvInsName, iEntity.insName)
            .setText(R.id.mTvCampusName, "${iEntity.campusName}")
            .setText(R.id.mTvClazzName, iEntity.clazzName)
            .setText(R.id.mTvBabyName, "${iEntity.babyRealName}(${iEntity.babyNickName})")
            .setText(
                R.id.mTvBabyStatus, when (iEntity.babyStatus) {
                    // babyStatus values 1 to 4 have labels, and any other value gives empty text.
                    1 -> "未开课"
                    2 -> "在读"
                    3 -> "已毕业"
                    4 -> "已退班"
                    else -> ""
                }
            )
            .setTextColor(
                R.id.mTvBabyStatus, when (iEntity.babyStatus) {
                    // Colors cover statuses 1 to 3, while status 4 and every unknown value share
                    // color_baby_exit. The lookups use the adapter's context, which
                    // WelvaLixFragment sets in createAdapter.
                    1 -> t0.b_2.b(context, R.color.color_baby_not_check_in)
                    2 -> t0.b_2.b(context, R.color.color_baby_in_progress)
                    3 -> t0.b_2.b(context, R.color.color_baby_graduated)
                    else -> t0.b_2.b(context, R.color.color_baby_exit)
                }
            ).setVisible(R.id.mTvBabyStatus, showRadio)

        // Reports iEntity.index rather than the adapter position, so index must be set before
        // binding; WelvaLixFragment.selectBaby renumbers it.
        val radioView = helper.getView<RadioButton>(R.id.radioButtonWelvaLix)
        // Reports the item's index to the selection listener
        radioView?.setOnClickListener { onCheckedChange?.invoke(iEntity.index) }
    }
}
