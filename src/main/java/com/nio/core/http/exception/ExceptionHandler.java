/*
 * Turns any failure from the HTTP stack into a BaseException carrying a string code and a
 * user-facing message read from string resources through the HttpSdk context. Checks run in order
 * and the first matching type wins. ServerException keeps its own code and message, HttpException
 * uses the HTTP status, and anything unmatched gets code 1000.
 */
package com.nio.core.http.exception;

import android.accounts.NetworkErrorException;
import android.net.ParseException;

import com.google.gson.JsonSyntaxException;
import com.nio.core.HttpSdk;
import com.nio.core.http.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

	public static BaseException handleException(Throwable throwable){
		if (throwable instanceof HttpException) {
			HttpException e = (HttpException) throwable;
			// The status code becomes the code text, so a 404 reply gives "404"; every status
			// shares one message.
			return new BaseException(e,String.valueOf(e.code()),HttpSdk.getInstance().getContext().getString(R.string.http_exception));
		} else if (throwable instanceof ServerException) {
			ServerException e = (ServerException) throwable;
			return new BaseException(e, e.getCode(), e.getMsg());
		} else if (throwable instanceof JsonSyntaxException){
			// Gson syntax errors map to 1006, while org.json errors and android.net.ParseException
			// share 1001.
			return new BaseException(throwable,String.valueOf(1006), HttpSdk.getInstance().getContext().getString(R.string.code_1006_json_syntax));
		} else if (throwable instanceof JSONException
				|| throwable instanceof ParseException){
			return new BaseException(throwable,String.valueOf(1001),HttpSdk.getInstance().getContext().getString(R.string.code_1001_json_parse));
		} else if (throwable instanceof ConnectException){
			return new BaseException(throwable,String.valueOf(1003),HttpSdk.getInstance().getContext().getString(R.string.code_1003_connect_fail));
		} else if (throwable instanceof SocketTimeoutException){
			return new BaseException(throwable,String.valueOf(1004),HttpSdk.getInstance().getContext().getString(R.string.code_1004_socket_time_out));
		}else if (throwable instanceof NetworkErrorException){
			return new BaseException(throwable,String.valueOf(1007),HttpSdk.getInstance().getContext().getString(R.string.code_1007_error_exception));
		}else if (throwable instanceof UnknownHostException){
			return new BaseException(throwable,String.valueOf(1005),HttpSdk.getInstance().getContext().getString(R.string.code_1005_host_exception));
		}else {
			// Any other type, including other IOExceptions, falls through to code 1000.
			return new BaseException(throwable,String.valueOf(1000),HttpSdk.getInstance().getContext().getString(R.string.unKnow_error));
		}
	}
}
