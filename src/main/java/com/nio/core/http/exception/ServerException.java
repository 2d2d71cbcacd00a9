package com.nio.core.http.exception;

/**
 * The server answered with a failure result code.
 */
public class ServerException extends RuntimeException {
	private final String code;
	private final String msg;

	public ServerException(String code, String msg) {
		super(msg);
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
