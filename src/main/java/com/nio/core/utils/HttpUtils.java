package com.nio.core.utils;

import com.nio.core.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpUtils {

	public static final String LOG_TAG = "HttpLog ";

	private static final long MAX_LOGGED_BODY = 1024 * 1024;

	/**
	 * The value of the named header, or null.
	 */
	public static String getHeader(String name, Request request) {
		return request.header(name);
	}

	public static void printRequest(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		StringBuilder sb = new StringBuilder(LOG_TAG)
				.append("--> ").append(request.method()).append(' ').append(request.url());
		if (request.body() != null) {
			Buffer buffer = new Buffer();
			request.body().writeTo(buffer);
			sb.append('\n').append(buffer.readUtf8());
		}
		Logger.print(sb.toString());
	}

	/**
	 * Logs the status and body; the body is peeked, so the caller can still read it.
	 */
	public static void printResponse(Response response) throws IOException {
		Logger.print(LOG_TAG + "<-- " + response.code() + ' ' + response.request().url() + '\n'
				+ response.peekBody(MAX_LOGGED_BODY).string());
	}
}
