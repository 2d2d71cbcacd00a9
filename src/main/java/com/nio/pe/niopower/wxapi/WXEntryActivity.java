/*
 * Receives callback responses in a subclass of the base callback activity. A response whose type
 * is 26 is first handed to `WxScPay`'s shared instance. After that, every response, including
 * null, goes to the parent's `onResp`.
 */
package com.nio.pe.niopower.wxapi;

import com.nio.paymentsdk.paymode.WxScPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.jetbrains.annotations.Nullable;

public final class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(@Nullable BaseResp resp) {
        // A null response skips the forwarding, but `super.onResp` below still receives it.
        if ((resp != null && resp.getType() == 26) ? true : false) {
            WxScPay.Companion.getSInstance().onResp(resp);
        }
        super.onResp(resp);
    }
}
