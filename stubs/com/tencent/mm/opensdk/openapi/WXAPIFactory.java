// Stand-in for the WeChat SDK's WXAPIFactory (shadows the served wechat-sdk-android 6.8.34 class): hands out the
// served API object inside WeChatPayStandIn, which answers pay requests in WeChat's place (always unpaid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId, checkSignature, 2);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) {
        return new WeChatPayStandIn(context, new WXApiImplV10(context, appId, checkSignature, launchMode));
    }
}
