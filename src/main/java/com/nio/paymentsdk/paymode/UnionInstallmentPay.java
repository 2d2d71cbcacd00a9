package com.nio.paymentsdk.paymode;

import android.app.Activity;

import com.nio.paymentsdk.bean.UnionInstallmentInfo;
import com.zaltedex.paymax.PaymaxCallback;

import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

/**
 * 银联分期
 */
public final class UnionInstallmentPay extends Pay {
    
    static {
        // Runs before the first constructor call and before any native method here is used.
        vmppro.init(395);
        vmppro.init(394);
    }
    
    /**
     * 构造方法
     *
     * @param paymaxCallback 回调
     * @param yhfqPayInfo    支付参数
     */
    public UnionInstallmentPay(@Nullable PaymaxCallback paymaxCallback, @Nullable String yhfqPayInfo) {
        // Both arguments may be null. They are stored unchanged in mCallback and mJson, so later
        // steps must handle null.
        super(paymaxCallback, yhfqPayInfo);
    }
    
    /**
     * 格式化请求数据
     *
     * @param json 格式化数据
     * @return {@link UnionInstallmentInfo}
     */
    private final native UnionInstallmentInfo getRequestInfo(String json);
    
    /**
     * 唤起支付
     *
     * @param activity 界面
     */
    @Override
    public native void pay(@Nullable Activity activity);
}
