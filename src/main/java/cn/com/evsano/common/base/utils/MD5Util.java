/*
 * Computes an MD5 digest of a string and returns it as 32 lowercase hex characters, or null on any
 * failure. A null or empty charset name encodes with the platform default charset. An unknown
 * charset or a null origin raises an exception inside the try, which yields null.
 */
package cn.com.evsano.common.base.utils;

import java.security.MessageDigest;

public class MD5Util {
	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	// MD5 摘要，返回小写十六进制字符串
	public static String md5(String origin, String charsetname) {
		String resultString = null;
		try {
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("MD5");
			if (charsetname == null || "".equals(charsetname))
				resultString = toHexString(md.digest(resultString.getBytes()));
			else
				resultString = toHexString(md.digest(resultString
						.getBytes(charsetname)));
		} catch (Exception exception) {
			resultString = null;
		}
		return resultString;
	}

	private static String toHexString(byte[] bytes) {
		StringBuffer strBuffer = new StringBuffer();
		for (byte b : bytes) {
			strBuffer.append(byteToHex(b));
		}
		return strBuffer.toString();
	}

	/**
	 * Maps a signed byte to 0..255 and splits it into high and low nibbles, e.g. -1 becomes 255,
	 * giving 15 and 15, so "ff".
	 */
	private static String byteToHex(byte b) {
		int n = b;
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}
}
