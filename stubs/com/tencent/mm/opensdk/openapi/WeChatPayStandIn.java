// Stand-in for WeChat Pay (the cashier of the WeChat app, which the served SDK hands a PayReq to): no payment
// service is reachable here, so every pay request is answered unpaid (errCode -2, the user left the cashier). The
// answer reaches the app as WeChat sends it: an intent to <package>.wxapi.WXPayEntryActivity carrying the PayResp
// bundle with WeChat's token and checksum, which the served SDK's handleIntent reads. Only test code may set
// errCodeForTests to answer otherwise. It stands in for the WeChat app as a whole: the app counts as installed, and a
// share (SendMessageToWX.Req) is answered as sent, to <package>.wxapi.WXEntryActivity the same way. Every other call
// goes to the served SDK unchanged.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.utils.ILog;

public class WeChatPayStandIn implements IWXAPI {

    /** The code WeChat answers when the user leaves the cashier without paying. */
    public static final int UNPAID_ERR_CODE = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** Set only by tests: the errCode the cashier answers instead of unpaid. Main code never sets it. */
    public static volatile Integer errCodeForTests = null;

    private final Context context;
    private final IWXAPI served;

    WeChatPayStandIn(Context context, IWXAPI served) {
        this.context = context;
        this.served = served;
    }

    /** The intent WeChat sends to the app's entry activity [entryClass] with [resp]. */
    public static Intent resultIntent(Context context, String entryClass, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        String wechat = "com.tencent.mm";
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + "." + entryClass));
        intent.putExtras(bundle);
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", wechat);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, wechat));
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private boolean pay(PayReq req) {
        if (!req.checkArgs()) return false;
        PayResp resp = new PayResp();
        Integer code = errCodeForTests;
        resp.errCode = code != null ? code : UNPAID_ERR_CODE;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.transaction = req.transaction;
        context.startActivity(resultIntent(context, "wxapi.WXPayEntryActivity", resp));
        return true;
    }

    private boolean share(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req) {
        if (!req.checkArgs()) return false;
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        context.startActivity(resultIntent(context, "wxapi.WXEntryActivity", resp));
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) return share((com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) req);
        return req instanceof PayReq ? pay((PayReq) req) : served.sendReq(req);
    }

    @Override
    public boolean sendReq(BaseReq req, SendReqCallback callback) {
        if (req instanceof com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) return share((com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) req);
        return req instanceof PayReq ? pay((PayReq) req) : served.sendReq(req, callback);
    }

    @Override
    public boolean registerApp(String id) {
        return served.registerApp(id);
    }

    @Override
    public boolean registerApp(String id, long flags) {
        return served.registerApp(id, flags);
    }

    @Override
    public void unregisterApp() {
        served.unregisterApp();
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return served.handleIntent(intent, handler);
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return served.getWXAppSupportAPI();
    }

    @Override
    public boolean openWXApp() {
        return served.openWXApp();
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return served.sendResp(resp);
    }

    @Override
    public void detach() {
        served.detach();
    }

    @Override
    public void setLogImpl(ILog log) {
        served.setLogImpl(log);
    }
}
