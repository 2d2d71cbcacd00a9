/*
 * Maps the state of a charging command: its status string, error code and message, operator name,
 * handling advice and stop code. The status checks compare against the four constants. The error
 * getters turn missing values into empty text, so their results can be shown directly.
 */
package cn.com.evsano.chargingpile.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ChargingCommand {

    /** 指令执行中 */
    public static final String DOING = "doing";
    /** 指令执行成功 */
    public static final String SUCCESS = "success";
    /** 指令执行失败 */
    public static final String FAIL = "fail";
    /** 枪未插好 */
    public static final String UNPLUGIN = "unplugin";


    @SerializedName("error_code")
    private String mErrCode;

    @SerializedName("error_msg")
    private String mErrMsg = "";

    @SerializedName("status")
    private String mStatus;

    @SerializedName("operator_name")
    private String operator = "";

    @SerializedName("handle_advice")
    private String handleAdvice = "";

    @SerializedName("charge_stop_code")
    private String chargeStopCode;

    public String getChargeStopCode() {
        return chargeStopCode;
    }

    public void setChargeStopCode(String chargeStopCode) {
        this.chargeStopCode = chargeStopCode;
    }

    public String getErrCode() {
        // Returns an empty string when there is no code; otherwise it wraps the operator and the
        // code, so operator "A" and code "E12" give "(A 错误码：E12)".
        return TextUtils.isEmpty(mErrCode) ? "" : "(" + operator + " 错误码：" + mErrCode + ")" ;
    }

    public String getErrCodeMessage() {
        // Puts the message first and the bracketed code second, so a missing part adds nothing.
        return getErrMsg() + getErrCode();
    }

    public void setErrCode(String errCode) {
        mErrCode = errCode;
    }

    public String getErrMsg() {
        return TextUtils.isEmpty(mErrMsg) ? "" : mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    /**
     * 获得 status.
     */
    public String getStatus() {
        return mStatus;
    }

    public boolean isDoing() {
        // Calling equals on the constant means a null status cannot throw, and every status check
        // then returns false.
        return DOING.equals(mStatus);
    }

    public boolean isSuccess() {
        return SUCCESS.equals(mStatus);
    }

    public boolean isFail() {
        return FAIL.equals(mStatus);
    }

    public boolean isUnplugin() {
        return UNPLUGIN.equals(mStatus);
    }

    public String getHandleAdvice() {
        return handleAdvice;
    }

    public void setHandleAdvice(String handleAdvice) {
        this.handleAdvice = handleAdvice;
    }

}
