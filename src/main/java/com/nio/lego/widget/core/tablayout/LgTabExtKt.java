/*
 * Null-tolerant text-measuring helpers that return 0 for a null Paint or empty text.
 */
package com.nio.lego.widget.core.tablayout;

import android.graphics.Paint;
import android.text.TextUtils;

import org.jetbrains.annotations.Nullable;

public final class LgTabExtKt {
    //获取文字高度
    public static final float getFontHeight(@Nullable Paint paint) {
        // Ascent is negative, so the difference is the full line height; for example, ascent -30
        // and descent 8 give 38.
        return paint != null ? paint.descent() - paint.ascent() : 0.0F;
    }

    //获取文字宽度
    public static final float getTextWidth(@Nullable Paint paint, @Nullable String text) {
        // Null or empty text returns 0 before the Paint is consulted.
        if (TextUtils.isEmpty(text)) {
            return 0.0F;
        }

        return paint != null ? paint.measureText(text) : 0.0F;
    }
}
