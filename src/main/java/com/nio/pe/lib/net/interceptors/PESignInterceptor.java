/*
 * Hands request interception to native code: intercept, getSecret and a are native methods bound
 * from the library loaded in the static block. The public media types and charset are plain
 * constants for other code.
 */
package com.nio.pe.lib.net.interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import shellsuperv.vmppro;

public class PESignInterceptor implements Interceptor {
	static {
		vmppro.init(162);
		vmppro.init(161);
		// Loading in the class initialiser ensures the library is present before any native method
		// here is first called; otherwise those calls fail with UnsatisfiedLinkError.
		System.loadLibrary("keys");
	}

	public static final MediaType formUrlEncodedType = MediaType.parse(
			"application/x-www-form-urlencoded");
	public static final MediaType jsonType = MediaType.parse("application/json");
	public static final Charset utf8Charset = Charset.forName("UTF-8");

	private final String secret;

	public PESignInterceptor() {
		secret = "";
	}

	public native String getSecret(String pkg);

	@NonNull
	@Override
	public native Response intercept(@NonNull Chain chain) throws IOException;

	private native ArrayList<String> a(Request request) throws IOException;
}
