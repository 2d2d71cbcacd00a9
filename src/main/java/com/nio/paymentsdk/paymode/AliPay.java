/*
 * Alipay payment mode. pay parses the Alipay credential from mJson into mAliRequestInfo and takes
 * one route: a QR code opened through an alipays URI, a scheme URL opened as an intent, or the SDK
 * order payment on a one-thread executor. The intent routes report at once, either not installed
 * or pending. The SDK route runs payV2 on a worker, which posts the result map to AliHandler; the
 * handler calls parseResult on the thread that built this object, and parseResult maps the status
 * to a PayResult for the callback.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.Logger;
import com.nio.paymentsdk.bean.AliPayResult;
import com.nio.paymentsdk.bean.AliRequestInfo;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import shellsuperv.vmppro;

public class AliPay extends Pay
{
    /**
     * Overwritten by each pay call; stays null when the credential cannot be parsed.
     */
    private AliRequestInfo mAliRequestInfo;
    private AliHandler mHandler;
    
    static {
        vmppro.init(556);
        vmppro.init(555);
        vmppro.init(554);
        vmppro.init(553);
        vmppro.init(552);
        vmppro.init(551);
        vmppro.init(550);
        vmppro.init(549);
        vmppro.init(548);
        vmppro.init(547);
    }
    
    public AliPay(final PaymaxCallback paymaxCallback, final String json) {
        super(paymaxCallback, json);
        // The no-arg Handler constructor binds to the current thread's Looper and throws if that
        // thread has none, so build AliPay on a Looper thread such as the main thread; results are
        // parsed on that thread.
        this.mHandler = new AliHandler(this);
    }
    
    /**
     * Static accessors let AliPay$1 and the nested task and handler classes reach private state.
     */
    public static AliRequestInfo requestInfoOf(final AliPay aliPay) {
        return aliPay.mAliRequestInfo;
    }
    
    public static AliHandler handlerOf(final AliPay aliPay) {
        return aliPay.mHandler;
    }
    
    public static void parseResultOf(final AliPay aliPay, final Map result) {
        aliPay.parseResult(result);
    }
    
    /**
     * 支付宝凭证：credential.alipay_app 或 aliPay，可为json对象、json串或订单串本身
     */
    private AliRequestInfo getAliRequestInfo(final String payJson) {
        try {
            JSONObject json = new JSONObject(payJson);
            JSONObject credential = json.optJSONObject("credential");
            // With a credential object only its Alipay key is read, with no fallback to the
            // top-level aliPay key; a missing key returns null.
            Object info = credential != null ? credential.opt(Constant.CHANNEL_ALIPAY) : json.opt("aliPay");
            if (info == null || TextUtils.isEmpty(info.toString())) {
                return null;
            }
            // Trimmed text starting with { is taken as JSON, including a JSONObject value's
            // toString.
            String text = info.toString().trim();
            // Anything else is a bare order string, e.g. a=1&b=2 becomes {"orderInfo":"a=1&b=2"}
            // before Gson maps it.
            if (!text.startsWith("{")) {
                text = new JSONObject().put("orderInfo", text).toString();
            }
            return new Gson().fromJson(text, AliRequestInfo.class);
        } catch (Exception e) {
            Logger.log("支付宝凭证解析失败: " + e);
            return null;
        }
    }
    
    private void orderPay(final Activity activity, final String orderInfo) {
        // A new single-thread executor for each payment, with an unbounded queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new AliPay$4(this));
        executor.execute(new OrderPayTask(this, activity, orderInfo));
        // shutdown still runs the task already submitted and then lets the thread end, so nothing
        // has to close the executor later.
        executor.shutdown();
    }
    
    private void qrCodePay(final Activity activity, final String qrCode) {
        // Uri.encode escapes the QR content so characters such as & or = stay inside the one
        // qrcode query value.
        startIntentUrl(activity, "alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(qrCode));
    }
    
    /**
     * 拉起支付宝：无应用可处理时为支付宝未安装，否则结果待查询
     */
    private void startIntentUrl(final Activity activity, final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // No activity resolves the URL: reported as Alipay not installed, and nothing is started.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALIPAY_NOT_INSTALLED, Constant.CODE_CHANNEL_ALI, -1,
                    Constant.DESCRIPTION_ERROR_ALIPAY_NOT_INSTALLED));
            return;
        }
        activity.startActivity(intent);
        // The outcome is unknown after launch, so a pending result with the ALI_WAIT sub-code is
        // sent right away.
        onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_CHANNEL_ALI, Constant.CODE_CHANNEL_ALI_WAIT,
                Constant.DESCRIPTION_ERROR_DEAL));
    }
    
    /**
     * 支付宝结果码：9000成功，8000/6004处理中，6001取消，6002网络错误，4000失败
     */
    private void parseResult(final Map<String, String> resultMap) {
        // A null result map is reported as no callback instead of being parsed.
        if (resultMap == null) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_NO_CALL_BACK, Constant.CODE_CHANNEL_ALI, -1,
                    Constant.DESCRIPTION_ERROR_NO_CALL_BACK));
            return;
        }
        AliPayResult result = new AliPayResult(resultMap);
        String status = result.getResultStatus();
        Logger.log("支付宝支付结果: " + result);
        if ("9000".equals(status)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_SUSS, Constant.CODE_CHANNEL_ALI, 0, Constant.DESCRIPTION_SUSS));
        } else if ("8000".equals(status) || "6004".equals(status)) {
            // 8000 and 6004 both become a pending result, not a failure.
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_CHANNEL_ALI, Constant.CODE_CHANNEL_ALI_WAIT,
                    Constant.DESCRIPTION_ERROR_DEAL));
        } else if ("6001".equals(status)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_CANCEL, Constant.CODE_CHANNEL_ALI, -2, Constant.DESCRIPTION_ERROR_CANCEL));
        } else if ("6002".equals(status)) {
            // Failure results carry the Alipay memo as an extra detail; success, pending and
            // cancel do not.
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_FAIL, Constant.CODE_CHANNEL_ALI, -1,
                    Constant.DESCRIPTION_ERROR_ALI_FAIL, result.getMemo()));
        } else if ("4000".equals(status)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_FAIL, Constant.CODE_CHANNEL_ALI, -1,
                    Constant.DESCRIPTION_ERROR_FAIL, result.getMemo()));
        } else {
            // Any other status, including a null or empty one, ends here.
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_OTHER, Constant.CODE_CHANNEL_ALI, -1,
                    Constant.DESCRIPTION_ERROR_ALI_OTHER, result.getMemo()));
        }
    }
    
    /**
     * 二维码、scheme拉起支付宝，否则用订单串调起支付宝SDK
     */
    @Override
    public void pay(final Activity activity) {
        mAliRequestInfo = getAliRequestInfo(mJson);
        if (mAliRequestInfo == null) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, Constant.CODE_CHANNEL_ALI, -1,
                    Constant.DESCRIPTION_ERROR_PAY_INFO));
        } else if (!TextUtils.isEmpty(mAliRequestInfo.getQrcode())) {
            // Routes are tried in a fixed order: a non-empty QR code wins over a scheme string,
            // which wins over the order string; e.g. info with both qrcode and orderInfo set goes
            // to qrCodePay.
            qrCodePay(activity, mAliRequestInfo.getQrcode());
        } else if (!TextUtils.isEmpty(mAliRequestInfo.getSchemeStr())) {
            startIntentUrl(activity, mAliRequestInfo.getSchemeStr());
        } else {
            orderPay(activity, mAliRequestInfo.getOrderInfo());
        }
    }
    
    public native void sign(final Activity p0, final String p1);
    
    /**
     * Receives what = 1 messages from the payment tasks and hands the result map to parseResult on
     * this handler's thread.
     */
    public static class AliHandler extends Handler
    {
        /**
         * Weak, so a queued message does not keep the AliPay alive; once it is collected, the
         * result is dropped.
         */
        private WeakReference<AliPay> mRef;
        
        static {
            vmppro.init(197);
        }
        
        private AliHandler(final AliPay aliPay) {
            this.mRef = new WeakReference<AliPay>(aliPay);
        }
        
        @Override
        public void handleMessage(final Message msg) {
            AliPay aliPay = mRef.get();
            if (aliPay != null && msg.what == 1) {
                AliPay.parseResultOf(aliPay, (Map) msg.obj);
            }
        }
    }
    
    /**
     * Task used by orderPay; unlike AliPay$1 it carries its own copy of the order string.
     */
    static class OrderPayTask implements Runnable
    {
        public final AliPay aliPay;
        public final Activity context;
        public final String orderInfo;
        
        public OrderPayTask(final AliPay aliPay, final Activity context, final String orderInfo) {
            this.aliPay = aliPay;
            this.context = context;
            this.orderInfo = orderInfo;
        }
        
        @Override
        public void run() {
            // Passes orderInfo straight to payV2 instead of the stored request info, so it must already
            // be the full order info.
            final Map<String, String> payV2 = new PayTask(this.context).payV2(this.orderInfo, true);
            final Message obtainMessage = AliPay.handlerOf(this.aliPay).obtainMessage();
            obtainMessage.what = 1;
            obtainMessage.obj = payV2;
            AliPay.handlerOf(this.aliPay).sendMessage(obtainMessage);
        }
    }
}
