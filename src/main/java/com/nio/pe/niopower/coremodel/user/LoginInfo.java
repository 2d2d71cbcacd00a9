/*
 * Carries the account and token data of a login or registration, with every field mapped by Gson
 * from a snake_case JSON key. All values, including the expiry and creation time, are held as raw
 * strings, so callers must parse them themselves. Implementing Serializable lets the whole object
 * travel through Java serialization, for example inside an Android Bundle.
 */
package com.nio.pe.niopower.coremodel.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfo implements Serializable{

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("type")
    private String type;

    /**
     * The captcha type travels with the login data, but no method here reads it.
     */
    @SerializedName("captcha_type")
    private String captchaType;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("account_id")
    private String accountId;

    /**
     * Kept as a string as delivered; nothing here checks or converts it, so a non-numeric value
     * passes through unchanged.
     */
    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("user_id")
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Comparing from the literal side means a null type returns false instead of throwing.
     */
    public boolean isLoginType() {
        return "login".equals(type);
    }

    /**
     * Matches only the exact lowercase text register; for any other type, or a null one, both this
     * method and isLoginType return false.
     */
    public boolean isRegisterType() {
        return "register".equals(type);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
