/*
 * Fixed error pairs for bridge calls, each a numeric code with a short English message, running
 * 101 through 106 in the order declared. The pairs are private static fields, but the getters are
 * instance methods, so callers reach them through the singleton INSTANCE. For example,
 * INSTANCE.getARG_ERROR() gives 102 with "Args Invalid".
 */
package com.nio.lego.widget.web.webview.utils;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class BridgeError {

    /**
     * Private so INSTANCE stays the only object of this class.
     */
    private BridgeError() {

    }

    /**
     * In every pair, first holds the code and second the message; the six codes are distinct.
     */
    @NotNull
    private static final Pair<Integer, String> NAMESPACE_ERROR = new Pair<Integer, String>(101, "Not In Namespace");

    @NotNull
    private static final Pair<Integer, String> ARG_ERROR = new Pair<Integer, String>(102, "Args Invalid");

    @NotNull
    private static final Pair<Integer, String> METHOD_NOT_FOUND = new Pair<Integer, String>(103, "Method Not Found");

    @NotNull
    private static final Pair<Integer, String> ANNOTATION_NOT_FOUND = new Pair<Integer, String>(104, "JavascriptInterface Annotation Not Found");

    @NotNull
    private static final Pair<Integer, String> METHOD_INVOKE_FAIL = new Pair<Integer, String>(105, "Method Invoke Fail");

    @NotNull
    private static final Pair<Integer, String> NOT_IN_WHITE_LIST = new Pair<Integer, String>(106, "Not In White List");

    @NotNull
    public static final BridgeError INSTANCE = new BridgeError();

    @NotNull
    public final Pair<Integer, String> getNAMESPACE_ERROR() {
        return NAMESPACE_ERROR;
    }

    @NotNull
    public final Pair<Integer, String> getARG_ERROR() {
        return ARG_ERROR;
    }

    @NotNull
    public final Pair<Integer, String> getMETHOD_NOT_FOUND() {
        return METHOD_NOT_FOUND;
    }

    @NotNull
    public final Pair<Integer, String> getANNOTATION_NOT_FOUND() {
        return ANNOTATION_NOT_FOUND;
    }

    @NotNull
    public final Pair<Integer, String> getMETHOD_INVOKE_FAIL() {
        return METHOD_INVOKE_FAIL;
    }

    @NotNull
    public final Pair<Integer, String> getNOT_IN_WHITE_LIST() {
        return NOT_IN_WHITE_LIST;
    }
}
