/*
 * Holds one WeChat SDK IWXAPI for the whole app in a single, eagerly created instance. init
 * creates the API with the application context and registers the app id. istz opens the WeChat
 * customer-service chat for KF_CORP_ID and KF_URL, and first calls init with NetConst.WXAPPID if
 * api is still null. If WeChat is missing or too old for that chat, istz shows a toast instead and
 * returns.
 */
package com.quaratra.teacherassistant.util;

import android.app.Activity;
import android.content.Context;

import com.quaratra.teacherassistant.net.NetConst;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat SDK handle: registration and the "contact us" customer-service chat.
 */
public class WeChatPayInstance {
    /** Customer-service account handed to WeChat (placeholders until the real account is set). */
    private static final String KF_CORP_ID = "ww0000000000000000";
    private static final String KF_URL = "https://work.weixin.qq.com/kfid/kf0000000000000000";

    private static final WeChatPayInstance instance = new WeChatPayInstance();
    private IWXAPI api;

    private WeChatPayInstance() {
    }

    public static WeChatPayInstance getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        // Using the application context keeps the API from holding on to a screen; calling init
        // again replaces api.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /** Opens the customer-service chat in WeChat. */
    public void istz(Activity activity) {
        if (api == null) {
            init(activity, NetConst.WXAPPID);
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            return;
        }
        // getWXAppSupportAPI reports the API level of the installed WeChat, which is compared with
        // the SDK's constant for the customer-service chat.
        if (api.getWXAppSupportAPI() < Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            ToastUtils.showToast("当前微信版本过低，请升级微信");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = KF_CORP_ID;
        req.url = KF_URL;
        api.sendReq(req);
    }
}
