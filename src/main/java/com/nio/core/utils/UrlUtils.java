package com.nio.core.utils;

import android.text.TextUtils;

import com.nio.core.http.exception.InvalidUrlException;

import okhttp3.HttpUrl;

public class UrlUtils {

	/**
	 * @throws InvalidUrlException when the text is empty or not an http(s) URL
	 */
	public static HttpUrl parseUrl(String url) {
		HttpUrl parsed = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
		if (parsed == null) {
			throw new InvalidUrlException(url);
		}
		return parsed;
	}
}
