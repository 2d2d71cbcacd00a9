/*
 * Fetches environment strings and key material from native code. The static initializer first
 * blanks the four public environment strings, then makes four vmppro.init calls and loads the
 * "keys" native library. Only after that does it fill the strings from the native getters. Every
 * native method here needs that library loaded, so loadLibrary must stay ahead of the getED,
 * getET, getES and getEP calls.
 */
package com.nio.pe.niopower.coremodel.decrypt;

import com.nio.pe.niopower.coremodel.network.BackendEnv;

import org.jetbrains.annotations.NotNull;

import shellsuperv.vmppro;

/**
 * 功能描述:解密工具
 *
 */
public class DectyptUtils {
    static {
        ED = "";
        EP = "";
        ES = "";
        ET = "";

        // These calls run before the native library is loaded, so moving them after loadLibrary
        // changes the order in which the two set-up steps happen.
        vmppro.init(884);
        vmppro.init(883);
        vmppro.init(882);
        vmppro.init(881);

        System.loadLibrary("keys");

        // Each string is replaced by its native value here, so its empty default is visible only
        // to code that runs during the initializer.
        ED = getED();
        ET = getET();
        ES = getES();
        EP = getEP();

        // In the shown Java code, these two fields are written only here, and only as empty
        // strings.
        decryptKey = "";
        decryptIv = "";
    }
    private static native String getDecryptSecret(String name);

    private static native String getDecryptIv(String name);
    //对外提供加密key
    public static native String getKey();

    //对外提供加密iv
    @NotNull
    public static native String getIv();

    //对外提供全线上环境的编解密Key
    @NotNull
    public static native String getKeyII();

    private static native String getED();
    private static native String getET();
    private static native String getES();
    private static native String getEP();
    //dev
    public static String ED;
    //ent
    public static String EP;
    //pre
    public static String ES;
    //test
    public static String ET;

    private static String decryptKey;

    private static String decryptIv;

    public static native void initDecryptKey(BackendEnv backendEnv);
}
