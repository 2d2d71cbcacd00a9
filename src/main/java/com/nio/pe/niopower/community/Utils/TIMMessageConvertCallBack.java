/*
 * Adapts the IM SDK send callback: upload progress is ignored, and each error code is mapped to a
 * Chinese user-facing message that is passed to onConvertError.
 */
package com.nio.pe.niopower.community.Utils;

import com.nio.lego.lib.core.AppContext;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.jetbrains.annotations.Nullable;

public abstract class TIMMessageConvertCallBack<T> implements V2TIMSendCallback<T> {

	@Override
	public final void onProgress(int progress) {
		// 暂不用监听上传文件状态
	}

	@Override
	public void onError(int code, @Nullable String desc) {
		String msg = "";
		// Code 20007, the range 9000 to 9999, and codes 80001 or 120001 each get their own
		// message; every other code gets a generic retry message.
		if (code == 20007) {
			msg = "这位朋友想静静，暂不能发送消息。";
		} else if (9000 <= code && code < 10000) {
			msg = "网络连接失败，请检查网络。";
		} else if (code == 80001 || code == 120001) {
			msg = "发送内容不符合规范，请检查后重试。";
		} else {
			msg = "信息发送失败，请重试。";
		}
		// Debug builds append the raw code to the message.
		if (AppContext.isDebug()) {
			msg += "，debug code：" + code;
		}
		onConvertError(code, msg);
	}

	public abstract void onConvertError(int code, @Nullable String msg);

}
