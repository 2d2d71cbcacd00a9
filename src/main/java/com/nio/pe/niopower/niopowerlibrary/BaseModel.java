/*
 * Gson envelope for a server reply: a result_code string, a generic data payload, two message
 * texts and request metadata. Each predicate compares result_code with one constant, ignoring
 * case, so a null or unknown code makes all of them false. Rx2Helper uses isSuccess to pass or
 * fail a reply and the other predicates to pick a numeric error code. @Keep keeps the class and
 * its members through code shrinking so that Gson can still populate them.
 */
package com.nio.pe.niopower.niopowerlibrary;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 基础的返回类型
 */
@Keep
public class BaseModel<T> {

    @SerializedName("result_code")
    public String result_code;
    @SerializedName("data")
    public T data;
    @SerializedName("display_msg")
    public String display_msg;
    @SerializedName("message")
    public String message;
    @SerializedName("request_id")
    public String request_id;
    /**
     * Stays 0 when the reply has no server_time, since Gson leaves an absent primitive at its
     * default.
     */
    @SerializedName("server_time")
    public long server_time;
    @SerializedName("trace_id")
    public String trace_id;

    /**
     * Known result_code values. Comparisons ignore case, so a reply code of AUTH_FAILED also
     * matches auth_failed.
     */
    public static final String AUTH_FAILED = "auth_failed";
    public static final String CAPTCHA_ERROR = "captcha_error";
    public static final String FREQUENT_PIN_ERROR = "frequent_pin_error";
    public static final String INTERNAL_ERROR = "internal_error";
    public static final String INVALID_PARAM = "invalid_param";
    public static final String PIN_ERROR = "pin_code_not_correct";
    public static final String REQUEST_FORBIDDEN = "request_forbidden";
    public static final String REQUEST_NEED_PIN_VERIFY = "pin_required";
    public static final String RESOURCE_NOT_FOUND = "resource_not_found";
    public static final String SUCCESS = "success";
    public static final String VC_SENDING_UPPER_LIMIT_REACHED = "vc_sending_upper_limit_reached";
    public static final String REQUIRE_CAPTCHA = "require_captcha";
    public static final String COMMENT_FREQUENT_OPERATION = "frequent_operation";
    public static final String COMMENT_REPEAT_OPERATION = "repeat_operation";
    /**
     * Holds the same string as COMMENT_FREQUENT_OPERATION, so isFrequentOperation already
     * recognises it.
     */
    public static final String RESOURCE_FREQUENT_OPERATION = "frequent_operation";
    public static final String SIGN_FAILED = "sign_failed";
    public static final String TEMPORARILY_UNAVAILABLE = "temporarily_unavailable";
    public static final String RESOURCE_BANNED_USER = "banned_user";
    public static final String COMMENT_BLACKLISTED_INPUT = "blacklisted_input";


    public boolean isAuthFailed() {
        // Calling equalsIgnoreCase on the constant returns false for a null result_code instead of
        // throwing; the same holds for every predicate below.
        return AUTH_FAILED.equalsIgnoreCase(result_code);
    }

    public boolean isBlacklistedInput() {
        return COMMENT_BLACKLISTED_INPUT.equalsIgnoreCase(result_code);
    }

    public boolean isCaptchaError() {
        return CAPTCHA_ERROR.equalsIgnoreCase(result_code);
    }

    public boolean isFrequentOperation() {
        return COMMENT_FREQUENT_OPERATION.equalsIgnoreCase(result_code);
    }

    public boolean isFrequentPinError() {
        return FREQUENT_PIN_ERROR.equalsIgnoreCase(result_code);
    }

    public boolean isInternalError() {
        return INTERNAL_ERROR.equalsIgnoreCase(result_code);
    }

    public boolean isInvalidParam() {
        return INVALID_PARAM.equalsIgnoreCase(result_code);
    }

    public boolean isNeedPinVerify() {
        return REQUEST_NEED_PIN_VERIFY.equalsIgnoreCase(result_code);
    }

    public boolean isPinError() {
        return PIN_ERROR.equalsIgnoreCase(result_code);
    }

    public boolean isRepeatOperation() {
        return COMMENT_REPEAT_OPERATION.equalsIgnoreCase(result_code);
    }

    public boolean isRequestForbidden() {
        return REQUEST_FORBIDDEN.equalsIgnoreCase(result_code);
    }

    public boolean isRequireCaptcha() {
        return REQUIRE_CAPTCHA.equalsIgnoreCase(result_code);
    }

    public boolean isResourceNotFound() {
        return RESOURCE_NOT_FOUND.equalsIgnoreCase(result_code);
    }

    public boolean isSignFailed() {
        return SIGN_FAILED.equalsIgnoreCase(result_code);
    }

    public boolean isSuccess() {
        // Only a case-insensitive match of success counts. Rx2Helper turns any other code,
        // including null, into a ServiceException.
        return SUCCESS.equalsIgnoreCase(result_code);
    }

    public boolean isTemporarilyUnavailable() {
        return TEMPORARILY_UNAVAILABLE.equalsIgnoreCase(result_code);
    }

    public boolean isVCSendingUpperLimitReached() {
        return VC_SENDING_UPPER_LIMIT_REACHED.equalsIgnoreCase(result_code);
    }

    public T getData() {
        return data;
    }

    private static boolean isEmpty(CharSequence str) {
        // Treats null and zero-length strings alike; whitespace counts as content.
        return str == null || str.length() == 0;
    }

    public String getMessage() {
        // Prefers message, falls back to display_msg, and never returns null. For example, with
        // message empty and display_msg Busy it returns Busy; with both null it returns an empty
        // string.
        if (!isEmpty(message))
            return message;

        if (!isEmpty(display_msg))
            return display_msg;

        return "";
    }

    public String getRequestId() {
        return request_id;
    }

    public String getResultCode() {
        return result_code;
    }

    public long getServerTime() {
        return server_time;
    }
}
