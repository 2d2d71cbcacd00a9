/*
 * Implements the shared toast interface by sending every overload, in the end, to
 * `LgToastUtils.INSTANCE.showText`. Resource ids are first turned into strings, and calls without
 * a context use `PEContext.getContext()`. Each path checks the text with `TextUtils.isEmpty`
 * before showing, so null or "" text shows nothing. The `Context` parameters never reach the toast
 * call, and when no duration is given, 0 is used. In the shown code, the centre and middle
 * variants call `showText` the same way as `showToast`.
 */
package com.nio.pe.niopower.utils.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.nio.lego.widget.core.utils.LgToastUtils;
import com.nio.pe.lib.base.context.IToastUtil;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.utils.PEContext;

@Keep
public class PeAppToastUtil implements IToastUtil {
    @Override
    public void showToast(String text) {
        showToast(PEContext.getContext(), text);
    }

    @Override
    public void showToast(String text, int duration) {
        showToast(PEContext.getContext(), text, duration);
    }

    @Override
    public void showToast(int resId) {
        // `ResUtils.getString` resolves the id, so no context is needed until the string overload
        // runs.
        showToast(PEContext.getContext(), ResUtils.getString(resId));
    }

    @Override
    public void showToast(int resId, int duration) {
        showToast(PEContext.getContext(), ResUtils.getString(resId), duration);
    }

    @Override
    public void showCentreToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LgToastUtils.INSTANCE.showText(text, 0);
    }

    @Override
    public void showToast(Context context, String text) {
        // A missing duration becomes 0, the same default `showCentreToast` and `showToastInMiddle`
        // pass.
        showToast(context, text, 0);
    }

    @Override
    public void showToast(Context context, String text, int duration) {
        // The empty check sits here because every string and resource `showToast` overload ends in
        // this method.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LgToastUtils.INSTANCE.showText(text, duration);
    }

    @Override
    public void showToast(Context context, int resId) {
        showToast(context, ResUtils.getString(resId));
    }

    @Override
    public void showToast(Context context, int resId, int duration) {
        showToast(context, ResUtils.getString(resId), duration);
    }

    @Override
    public void showToastInMiddle(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LgToastUtils.INSTANCE.showText(text, 0);
    }

    @Override
    public void showToastInMiddle(Context context, String text) {
        // The context is dropped, so this behaves exactly like the one-argument form.
        showToastInMiddle(text);
    }

    @Override
    public void showToastInMiddle(Context context, String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LgToastUtils.INSTANCE.showText(text, duration);
    }

    @Override
    public void showToastInMiddle(Context context, @StringRes int resId) {
        // Unlike the other resource overloads, this one resolves the string through the given
        // context, so `context` must be non-null here.
        showToastInMiddle(context,context.getString(resId));
    }
}
