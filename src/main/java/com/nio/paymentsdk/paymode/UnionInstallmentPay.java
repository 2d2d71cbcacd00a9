/*
 * UnionPay installment mode that opens a QR-code URI from the payment JSON as a view intent. pay
 * reports a pay-info error when the activity, the parsed info or its QR code is missing, and
 * otherwise reports a pending result with the UNION_WAIT sub-code.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.bean.UnionInstallmentInfo;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONObject;

import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

/**
 * 银联分期
 */
public final class UnionInstallmentPay extends Pay {
    
    static {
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
        super(paymaxCallback, yhfqPayInfo);
    }
    
    /**
     * 格式化请求数据
     *
     * @param json 格式化数据
     * @return {@link UnionInstallmentInfo}
     */
    private final UnionInstallmentInfo getRequestInfo(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject credential = obj.optJSONObject("credential");
            // Only the installment key of a credential object is used; with no credential the
            // whole top-level object is the info, and a missing key gives null.
            Object info = credential != null ? credential.opt(Constant.CHANNEL_UNION_INSTALLMENT) : obj;
            return info == null ? null : new Gson().fromJson(info.toString(), UnionInstallmentInfo.class);
        } catch (Exception e) {
            // Malformed JSON or a Gson mapping error returns null instead of throwing.
            return null;
        }
    }
    
    /**
     * 唤起支付
     *
     * @param activity 界面
     */
    @Override
    public void pay(@Nullable Activity activity) {
        UnionInstallmentInfo info = getRequestInfo(mJson);
        if (activity == null || info == null || TextUtils.isEmpty(info.getQrcode())) {
            onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, Constant.CODE_CHANNEL_UNION_INSTALLMENT, -1,
                    Constant.DESCRIPTION_ERROR_PAY_INFO));
            return;
        }
        // The QR code text is parsed as a URI as it is, so it has to be a launchable link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getQrcode()));
        // When no activity can handle the URI nothing opens, yet the same pending result is still
        // sent, unlike AliPay, which reports not installed in that case.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        // 分期结果由业务方查询订单确认
        onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_CHANNEL_UNION_INSTALLMENT,
                Constant.CODE_CHANNEL_UNION_WAIT, Constant.DESCRIPTION_ERROR_DEAL));
    }
}
