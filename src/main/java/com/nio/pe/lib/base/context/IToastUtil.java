/*
 * Toast contract handed to ToastUtil by PeContext.init. The overloads differ by whether a context
 * is given, a string resource id versus text, an optional duration, and centre or middle
 * placement. Text and context are nullable, so implementations must accept null.
 */
package com.nio.pe.lib.base.context;

import android.content.Context;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.Nullable;

public abstract interface IToastUtil {
    void showCentreToast(@Nullable String text);

    void showToast(@Nullable Context context, @StringRes int resId);

    void showToast(@Nullable Context context, @StringRes int resId, int duration);

    void showToast(@Nullable Context context, @Nullable String text);

    void showToast(@Nullable Context context, @Nullable String text, int duration);

    void showToast(@StringRes int resId);

    void showToast(@StringRes int resId, int duration);

    void showToast(@Nullable String text);

    void showToast(@Nullable String text, int duration);

    void showToastInMiddle(@Nullable Context context, @StringRes int resId);

    void showToastInMiddle(@Nullable Context context, @Nullable String text);

    void showToastInMiddle(@Nullable Context context, @Nullable String text, int duration);

    void showToastInMiddle(@Nullable String text);
}
