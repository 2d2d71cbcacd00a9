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
        // Runs once, when the class is first initialized, before any getter or setter can be
        // called.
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
     * NullPointerException is unchecked, so this throws clause does not force callers to catch it.
     * It only documents that the call may throw.
     */
    public native String getAppid() throws NullPointerException;

    public native void setAppid(String appid);

    public native String getPartnerid() throws NullPointerException;

    public native void setPartnerid(String partnerid);

    public native String getPrepayid() throws NullPointerException;

    public native void setPrepayid(String prepayid);

    public native String getPackageName() throws NullPointerException ;

    public native void setPackageName(String packageName) ;

    public native String getNoncestr() throws NullPointerException ;

    public native void setNoncestr(String noncestr);

    public native String getTimestamp() throws NullPointerException ;

    public native void setTimestamp(String timestamp);

    public native String getSign() throws NullPointerException ;

    public native void setSign(String sign) ;

    /**
     * Unlike the other fields, userName and jumpPath have no setters here.
     */
    public native String getUserName() ;

    public native String getJumpPath() ;
}
