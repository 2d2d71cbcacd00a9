package com.nio.core.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class Utility {

	/**
	 * The text sent for a parameter value.
	 */
	public static Object toParamValue(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * Parameters sorted by name and joined as name=value&amp;name=value.
	 */
	public static String buildSignContent(Map<String, ?> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(toParamValue(entry.getValue()));
		}
		return sb.toString();
	}

	/**
	 * MD5 of the text as lower-case hex.
	 */
	public static String digest(String content) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
