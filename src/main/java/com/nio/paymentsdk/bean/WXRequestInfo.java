/*
 * Holds the fields of a WeChat prepay response. The payment fields each have a getter and a
 * setter, while userName and jumpPath have getters only.
 */
package com.nio.paymentsdk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import shellsuperv.vmppro;

/**
 * 微信预支付返回数据
 */
@Keep
public class WXRequestInfo {
    /**
     * appid
     */
    private String appid;

    /**
     * 商户号
     */
    private String partnerid;

    /**
     * 预支付交易会话ID
     */
    private String prepayid;

    /**
     * 扩展字段
     */
    @SerializedName("package")
    private String packageName;

    /**
     * 随机字符串
     */
    private String noncestr;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * 签名
     */
    private String sign;

    /**
     * 微信 小程序原始ID
     */
    private String userName;

    /**
     * 微信小程序跳转路径
     */
    private String jumpPath;

    static {
        vmppro.init(178);
        vmppro.init(177);
        vmppro.init(176);
        vmppro.init(175);
        vmppro.init(174);
        vmppro.init(173);
        vmppro.init(172);
        vmppro.init(171);
        vmppro.init(170);
        vmppro.init(169);
        vmppro.init(168);
        vmppro.init(167);
        vmppro.init(166);
        vmppro.init(165);
        vmppro.init(164);
        vmppro.init(163);
    }

    /**
     * Declares NullPointerException, which is unchecked, so callers are not forced to catch it.
     * The body only returns the field, which is null if it was never set. The other payment
     * getters follow the same pattern.
     */
    public String getAppid() throws NullPointerException {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() throws NullPointerException {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() throws NullPointerException {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageName() throws NullPointerException {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNoncestr() throws NullPointerException {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() throws NullPointerException {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() throws NullPointerException {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * No setter exists for this field or for jumpPath, so only deserialization or reflection can
     * fill them.
     */
    public String getUserName() {
        return userName;
    }

    public String getJumpPath() {
        return jumpPath;
    }
}
