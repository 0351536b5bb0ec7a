/*
 * Describes a purchasable package and, through upgradeList, the packages it can be upgraded to,
 * each of which is another AccountPriceBean.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils
import java.math.BigDecimal
import java.util.ArrayList

class AccountPriceBean {

    var productName: String = ""                                //套餐名称
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * This is lateinit with no default, so reading amount before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var amount: BigDecimal                             //价格
    var description: String = ""                                //描述
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var id: Int = 0                                             //套餐主键ID
    var productType: Int = 0                                    //套餐类型
    /**
     * Starts as an empty list, so code can iterate it without a null check even when no upgrades
     * are set.
     */
    var upgradeList: ArrayList<AccountPriceBean> = ArrayList()  //支持升级的产品列表

}
