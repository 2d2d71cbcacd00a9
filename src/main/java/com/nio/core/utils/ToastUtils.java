package com.nio.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nio.core.HttpSdk;

public class ToastUtils {

	/**
	 * A short toast on the main thread; empty text shows nothing.
	 */
	public static void showToast(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(
				() -> Toast.makeText(HttpSdk.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show());
	}
}
