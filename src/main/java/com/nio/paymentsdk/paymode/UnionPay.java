/*
 * UnionPay payment mode: takes the transaction number tn from the payment JSON, hands it to the
 * UnionPay control and maps the returned string to a PayResult. A missing or empty tn, or JSON
 * that fails to parse, is reported as a pay-info error before the control starts.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;

import android.text.TextUtils;

import com.nio.paymentsdk.Constant;
import com.unionpay.UPPayAssistEx;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONException;
import org.json.JSONObject;

import shellsuperv.vmppro;

public class UnionPay extends Pay
{
    private static final String PAY_TN_KEY = "tn";
    
    static {
        vmppro.init(229);
        vmppro.init(228);
    }
    
    public UnionPay(final PaymaxCallback paymaxCallback, final String json) {
        super(paymaxCallback, json);
    }
    
    private String getPayTn() throws JSONException {
        JSONObject json = new JSONObject(mJson);
        JSONObject credential = json.optJSONObject("credential");
        // With a credential object only its UnionPay key is read; otherwise the top-level object
        // is the info.
        Object info = credential != null ? credential.opt(Constant.CHANNEL_UNION) : json;
        // A string value is parsed as JSON, so a bare tn such as 123456 throws JSONException and
        // pay treats it as no tn.
        if (info instanceof String) {
            info = new JSONObject((String) info);
        }
        // optString gives an empty string for a missing tn key; any other value type, such as null
        // for a missing credential key, gives null.
        return info instanceof JSONObject ? ((JSONObject) info).optString(PAY_TN_KEY) : null;
    }
    
    /**
     * 用交易流水号tn调起银联控件：success成功，cancel取消，其他失败
     */
    @Override
    public void pay(final Activity activity) {
        String tn;
        try {
            tn = getPayTn();
        } catch (JSONException e) {
            tn = null;
        }
        if (TextUtils.isEmpty(tn)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, Constant.CODE_CHANNEL_UNION, -1,
                    Constant.DESCRIPTION_ERROR_PAY_INFO));
            return;
        }
        String result = UPPayAssistEx.startPay(activity, tn, "00");
        // Matching ignores case; null or any unknown string goes to the failure branch.
        if ("success".equalsIgnoreCase(result)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_SUSS, Constant.CODE_CHANNEL_UNION, 0, Constant.DESCRIPTION_SUSS));
        } else if ("cancel".equalsIgnoreCase(result)) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_CANCEL, Constant.CODE_CHANNEL_UNION, -2,
                    Constant.DESCRIPTION_ERROR_CANCEL));
        } else {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_FAIL, Constant.CODE_CHANNEL_UNION, -1,
                    Constant.DESCRIPTION_ERROR_FAIL));
        }
    }
}
