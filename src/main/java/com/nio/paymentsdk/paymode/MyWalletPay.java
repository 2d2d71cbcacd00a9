/*
 * Wallet payment mode that opens a URL from the payment JSON through the host's deep-link handler.
 * pay reports a pay-info error when the wallet info or its URL is missing, and otherwise passes
 * the URL to PayDeepLinkExt.a and reports a pending result with the wallet wait sub-code.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.bean.MyWalletRequestInfo;
import com.nio.paymentsdk.link.PayDeepLinkExt;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONObject;

import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class MyWalletPay extends Pay
{
    static {
        vmppro.init(64);
        vmppro.init(63);
    }
    
    public MyWalletPay(@Nullable final PaymaxCallback paymaxCallback, @Nullable final String json) {
        super(paymaxCallback, json);
    }
    
    private final MyWalletRequestInfo getWalletRequestInfo(final String payJson) {
        try {
            JSONObject json = new JSONObject(payJson);
            JSONObject credential = json.optJSONObject("credential");
            // With a credential object only its wallet key is read; without one, the whole
            // top-level object goes to Gson.
            Object info = credential != null ? credential.opt(Constant.CHANNEL_WALLET) : json;
            return info == null ? null : new Gson().fromJson(info.toString(), MyWalletRequestInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 钱包收银页由宿主的deeplink打开，结果待业务方查询
     */
    @Override
    public void pay(@Nullable final Activity activity) {
        // A null activity skips parsing, so it is reported as a pay-info error too.
        MyWalletRequestInfo info = activity == null ? null : getWalletRequestInfo(mJson);
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, Constant.CODE_CHANNEL_WALLET, -1,
                    Constant.DESCRIPTION_ERROR_PAY_INFO));
            return;
        }
        // The pending result is still sent when no handler has been set and nothing opens.
        PayDeepLinkExt.a(activity, info.getUrl());
        onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_CHANNEL_WALLET,
                Constant.CODE_CHANNEL_WALLET_WAIT, Constant.DESCRIPTION_ERROR_DEAL));
    }
}
