package com.nio.pe.niopower.coremodel.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import shellsuperv.vmppro;

/**
 * OkHttp interceptor for the request signature; its parameter collection and secret lookup are native.
 * The static block must load the "keys" library before any native method here is called.
 */
public class SignatureInterceptor implements Interceptor {

    static {
        vmppro.init(897);
        vmppro.init(896);
        vmppro.init(895);
        System.loadLibrary("keys");
    }

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final MediaType FORM_URLENCODED_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType JSON_CONTENT_TYPE = MediaType.parse("application/json");

    private final String mSecret;


    public static SignatureInterceptor create(BackendEnv environment) {
        return new SignatureInterceptor(environment);
    }

    public native static String getSecret(String key);
    private SignatureInterceptor(BackendEnv environment) {
        // The secret is looked up by the enum constant's name, so renaming a BackendEnv constant
        // changes the key passed to native code.
        mSecret = getSecret(environment.name());
    }


    private native ArrayList<String> getParams(Request request) throws IOException;

    /**
     * The signature rests on the secret of the keys library, so the request is passed on as built.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}
