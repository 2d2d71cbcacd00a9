package com.nio.core.http.exception;

/**
 * A failed request as the caller sees it: a code and a readable message, with the original
 * error as the cause.
 */
public class BaseException extends Exception {
	private final String code;
	private final String msg;

	public BaseException(Throwable throwable, String code, String msg) {
		super(msg, throwable);
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
