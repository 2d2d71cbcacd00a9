package cn.com.evsano.common.base.utils;

import android.content.Context;

/**
 * The toast helper of the evsano screens: the PE one, plus its short name for a string resource.
 */
public class ToastUtil extends com.nio.pe.lib.base.util.ToastUtil {

    public static void d(Context context, int resId) {
        showToast(context, resId);
    }
}
