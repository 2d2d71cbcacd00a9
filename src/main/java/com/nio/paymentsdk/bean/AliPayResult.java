/*
 * Copies the resultStatus, result and memo entries of a raw result map into fields, and exposes
 * them through getters and a formatted toString.
 */
package com.nio.paymentsdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Map;

import shellsuperv.vmppro;

/**
 * 支付宝返回结果
 */
@Keep
public class AliPayResult {
    /**
     * 错误码
     */
    private String resultStatus;

    /**
     * 结果
     */
    private String result;

    private String memo;

    static {
        vmppro.init(1058);
        vmppro.init(1057);
        vmppro.init(1056);
        vmppro.init(1055);
    }

    /**
     * A null map leaves all three fields null. Keys other than the three names are ignored, and
     * TextUtils.equals also tolerates a null key in the map.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * Null fields print as null. For example, resultStatus "A" with no memo or result gives
     * resultStatus={A};memo={null};result={null}.
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
