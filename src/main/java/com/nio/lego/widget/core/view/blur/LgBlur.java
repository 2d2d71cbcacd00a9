/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. Each call creates its own
 * RenderScript context and destroys it in the finally block, even when the blur throws.
 */
package com.nio.lego.widget.core.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class LgBlur {

    /**
     * 图片模糊处理，结果写回传入的图片
     *
     * @param radius 模糊半径
     */
    public static Bitmap blur(Context context, Bitmap img, int radius) {
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, img);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 matches ARGB_8888's four 8-bit channels; the intrinsic accepts radii above 0
            // and up to 25.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            // The result overwrites the caller's bitmap, which is also returned.
            output.copyTo(img);
            return img;
        } finally {
            rs.destroy();
        }
    }
}
