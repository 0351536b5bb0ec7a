/*
 * Receives WeChat's callback after a share. The SDK passes the launching intent to this handler,
 * onResp shows a toast with the outcome, and the activity closes.
 */
package com.dalnevia.parent.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.ToastUtils2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val appId = "YOUR_WECHAT_APP_ID"

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, appId, false)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the newest callback.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(p0: BaseReq?) {

    }

    override fun onResp(p0: BaseResp?) {
        var code = "分享取消"
        // An errCode of 0 shows 分享成功. Every other code, or a null response, shows 分享取消.
        if (p0?.errCode == 0) {
            code = "分享成功"
        }
        ToastUtils2.showToast(code)
        // Finishing after every response keeps this entry screen off the back stack.
        finish()
    }
}
