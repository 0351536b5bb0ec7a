/*
 * Holds integer codes for baby status and for account, order and campus payment types, plus
 * remaining days, which starts at -1 rather than 0.
 */
package com.dalnevia.parent.model.mine

class AccountPayInfoBean {

    var babyStatus: Int = 0         //宝宝状态
    var accountPayType: Int = 0     //账号付费类型
    var orderPayType: Int = 0       //订单支付类型
    var campusPayType: Int = 0      //园所付费模式
    var remainDays: Int = -1        //账号剩余天数
}
