/*
 * WeChat payment mode. pay checks the parsed info, creates and registers the IWXAPI, and reports
 * an error if the app id is missing or WeChat is not installed. A non-empty userName launches a
 * mini program at once; otherwise PaymentActivity is started, and onCreate, given that activity,
 * sends the PayReq. WeChat's answer reaches onResp through handleIntent, which reports the result
 * and closes the activity, while checkResult covers a return with no answer by reporting a
 * cancel-style result after 500 ms.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.Logger;
import com.nio.paymentsdk.bean.WXRequestInfo;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;
import com.zaltedex.paymax.PaymentActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import shellsuperv.vmppro;

public class WxPay extends Pay implements IWXAPIEventHandler
{
    /**
     * Created only in pay; onCreate, onNewIntent and both send paths use it, so pay has to run
     * first on the same instance.
     */
    private IWXAPI api;
    /**
     * Set in onCreate; stays null on the mini-program path, so finish does nothing there.
     */
    private WeakReference mReference;
    /**
     * Public so ResultCheckTask can read it. It must turn true before that check runs, or a cancellation
     * is reported.
     */
    public boolean result;
    
    static {
        vmppro.init(88);
        vmppro.init(87);
        vmppro.init(86);
        vmppro.init(85);
        vmppro.init(84);
        vmppro.init(83);
        vmppro.init(82);
        vmppro.init(81);
        vmppro.init(80);
        vmppro.init(79);
        vmppro.init(78);
        vmppro.init(77);
        vmppro.init(76);
        vmppro.init(75);
        vmppro.init(74);
        vmppro.init(73);
    }
    
    public WxPay(final PaymaxCallback paymaxCallback, final String json) {
        super(paymaxCallback, json);
        this.result = false;
        this.printDebugLog("init: " + json);
    }
    
    private void printDebugLog(final String message) {
        Logger.log("WxPay " + message);
    }
    
    private native void checkPaymentActivityIsExist();
    
    private void jumpWxMiniProgramPay(final WXRequestInfo info) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getUserName();
        req.path = info.getJumpPath();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Only a failed send is reported; a successful send reports nothing here and closes
        // nothing, since no activity was started.
        if (!api.sendReq(req)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_WX_SEND_FAIL, Constant.CODE_CHANNEL_WX, -1,
                    Constant.DESCRIPTION_ERROR_WX_SEND_FAIL));
        }
    }
    
    /**
     * A null info throws NullPointerException at getAppid, as the signature declares.
     */
    private void realPay(final WXRequestInfo info) throws NullPointerException {
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackageName();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // A false return means the request never reached WeChat, so the error is reported and the
        // PaymentActivity is closed at once.
        if (!api.sendReq(req)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_WX_SEND_FAIL, Constant.CODE_CHANNEL_WX, -1,
                    Constant.DESCRIPTION_ERROR_WX_SEND_FAIL));
            finish();
        }
    }
    
    /**
     * 微信凭证：credential.wechat_app 或 wechat，可为json对象或json串
     */
    private WXRequestInfo getRequestInfo(final String payJson) throws JsonSyntaxException {
        try {
            JSONObject json = new JSONObject(payJson);
            JSONObject credential = json.optJSONObject("credential");
            // With a credential object only its WeChat key is read, with no fallback to the
            // top-level wechat key.
            Object info = credential != null ? credential.opt(Constant.CHANNEL_WECHAT) : json.opt("wechat");
            return info == null ? null : new Gson().fromJson(info.toString(), WXRequestInfo.class);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
    
    /**
     * 支付页创建后发起微信支付请求
     */
    public void onCreate(final PaymentActivity activity) {
        // Stored before the request goes out, so a fast failure or answer can still close the
        // activity.
        mReference = new WeakReference<>(activity);
        api.handleIntent(activity.getIntent(), this);
        // The JSON is parsed again here instead of reusing the info from pay.
        realPay(getRequestInfo(mJson));
    }
    
    @Override
    public void onReq(final BaseReq req) {
    }
    
    /**
     * 微信支付结果：0成功，-2取消，其他失败
     */
    @Override
    public void onResp(final BaseResp resp) {
        // Set for every answer, failures included, so any response counts as a result.
        result = true;
        printDebugLog("onResp: " + resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            onPayFinished(PayResult.makeResult(Constant.CODE_SUSS, Constant.CODE_CHANNEL_WX, 0, Constant.DESCRIPTION_SUSS));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_CANCEL, Constant.CODE_CHANNEL_WX, -2, Constant.DESCRIPTION_ERROR_CANCEL));
        } else {
            // Other codes pass WeChat's own errCode as the sub-code plus errStr, e.g. errCode -1
            // gives CODE_ERROR_WX_FAIL with sub-code -1.
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_WX_FAIL, Constant.CODE_CHANNEL_WX, resp.errCode,
                    Constant.DESCRIPTION_ERROR_WX_FAIL, resp.errStr));
        }
        // Each answer closes the PaymentActivity while it is still referenced.
        finish();
    }
    
    /**
     * 回到支付页仍无结果时，延时确认后按取消处理
     */
    public void checkResult() {
        // Posts to the main looper, so the check runs on the UI thread; e.g. an onResp arriving
        // within 500 ms sets result and the task reports nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new ResultCheckTask(this), 500);
    }
    
    public native void cancelByMiniProgram();
    
    /**
     * 未安装或不支持支付的微信直接返回，否则经由PaymentActivity发起支付
     */
    @Override
    public void pay(final Activity activity) {
        WXRequestInfo info = getRequestInfo(mJson);
        if (info == null || TextUtils.isEmpty(info.getAppid())) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, Constant.CODE_CHANNEL_WX, -1,
                    Constant.DESCRIPTION_ERROR_PAY_INFO));
            return;
        }
        // Uses the application context, so the API does not hold on to the activity passed in.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), info.getAppid());
        api.registerApp(info.getAppid());
        if (!api.isWXAppInstalled()) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_WX_NOT_INSTALLED, Constant.CODE_CHANNEL_WX, -1,
                    Constant.DESCRIPTION_ERROR_WX_NOT_INSTALLED));
            return;
        }
        // A non-empty userName takes the mini-program path and skips PaymentActivity.
        if (!TextUtils.isEmpty(info.getUserName())) {
            jumpWxMiniProgramPay(info);
            return;
        }
        // The resource extra passes the WeChat channel name to PaymentActivity.
        activity.startActivity(new Intent(activity, PaymentActivity.class).putExtra("resource", Constant.CHANNEL_WECHAT));
    }
    
    public void onDestroy() {
        // api is null when pay returned before creating it, e.g. with a missing app id.
        if (api != null) {
            api.detach();
        }
    }
    
    private void finish() {
        // No-op when onCreate never ran or the activity has been collected.
        Object activity = mReference == null ? null : mReference.get();
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
    }
    
    public void onNewIntent(final PaymentActivity activity, final Intent intent) {
        // Hands a new intent to the API so a later WeChat answer reaches onResp; needs the api
        // created in pay.
        api.handleIntent(intent, this);
    }
    
    /**
     * Posted by checkResult; it reads result when it runs, not when it is posted.
     */
    static class ResultCheckTask implements Runnable
    {
        public final WxPay wxPay;
    
        public ResultCheckTask(final WxPay wxPay) {
            this.wxPay = wxPay;
        }
    
        @Override
        public void run() {
            this.wxPay.printDebugLog("checkResult delayed 500, result: " + this.wxPay.result);
            if (!this.wxPay.result) {
                // Reported with the no-callback code but the cancel description, then the activity
                // is closed.
                this.wxPay.onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_NO_CALL_BACK, Constant.CODE_CHANNEL_WX, -1, Constant.DESCRIPTION_ERROR_CANCEL));
                this.wxPay.finish();
            }
        }
    }
}
