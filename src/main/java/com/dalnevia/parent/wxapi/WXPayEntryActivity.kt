/*
 * Receives WeChat Pay results. onResp handles only pay responses: it shows a toast for each
 * outcome, sends an intent for success or cancellation, then closes.
 */
package com.dalnevia.parent.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import m1.a_2

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private val wechatAppId = "YOUR_WECHAT_APP_ID"

    /**
     * Set in onCreate, which runs before onNewIntent, so both handleIntent calls see it
     * initialised.
     */
    lateinit var wechatApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wechatApi = WXAPIFactory.createWXAPI(this, wechatAppId, false)
        wechatApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wechatApi.handleIntent(intent, this)
    }

    override fun onReq(p0: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Responses of any other type are ignored and do not finish the activity.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    ToastUtils.show("支付成功")
                    //支付成功后发送广播
                    val intent = Intent("BROADCAST_PAY_SUCCESS")
                    // The success intent carries only the action BROADCAST_PAY_SUCCESS, with no
                    // payment data, and is handed to a_2 with this activity.
                    a_2.a(this@WXPayEntryActivity).c(intent)
                }

                // A communication error shows the failure toast but sends no intent.
                BaseResp.ErrCode.ERR_COMM -> ToastUtils.show("支付失败！")

                else -> {
                    // Cancellation and every other code land here and send the
                    // POP_ACCOUNT_PAY_FRAGMENT intent.
                    ToastUtils.show("支付取消！")
                    val intent = Intent("POP_ACCOUNT_PAY_FRAGMENT")
                    a_2.a(this@WXPayEntryActivity).c(intent)
                }
            }

            // Reached only for pay responses, after the toast and any intent.
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
