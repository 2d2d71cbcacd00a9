/*
 * Generic response envelope that Gson fills field by field from JSON: request id, result code,
 * message, description, server time and a typed payload in resultData.
 */
package com.nio.core.http.entry;

public class BaseEntry<T> {
	private String requestId;
	/**
	 * After parsing, GsonResponseBodyConverter may overwrite resultCode and message with values
	 * read from keys named by an EntryUtil annotation on the subclass.
	 */
	private String resultCode;
	private String message;

	private String resultDesc;
	private String serverTime;
	private T resultData;

	public String getMessage() {
		return message;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getResultCode() {
		return resultCode;
	}

	public T getResultData() {
		return resultData;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultData(T resultData) {
		this.resultData = resultData;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
