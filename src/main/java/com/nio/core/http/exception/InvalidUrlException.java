/*
 * Unchecked exception whose message shows the rejected URL, or a placeholder when it is null or
 * empty.
 */
package com.nio.core.http.exception;

import android.text.TextUtils;

public class InvalidUrlException extends RuntimeException {
	public InvalidUrlException(String url) {
		super("You've configured an invalid url : " + (TextUtils.isEmpty(url) ? "EMPTY_OR_NULL_URL" : url));
	}
}
