/*
 * Failure codes paired with readable messages, read through getCode and getMsg when a fetch fails.
 */
package com.nio.lego.lib.polaris;

import org.jetbrains.annotations.NotNull;

public enum ErrorCode {

    NOT_INIT("not_init", "please init LgNetwork!"),
    /**
     * Shares its code with VALUE_PARAMS_ERROR, so callers telling the two apart must compare the
     * constant or its message, not the code.
     */
    GROUP_PARAMS_ERROR("params_error", "bizCode and groupList can`t be empty!"),
    VALUE_PARAMS_ERROR("params_error", "bizCode and group and key can`t be empty!"),
    REQUEST_TIMEOUT("request_timeout", "request timeout!"),
    NETWORK_ERROR("network_error", "network error!");

    @NotNull
    private final String code;

    @NotNull
    private final String msg;

    ErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }
}
