/*
 * Replaces its characters with the same text drawn at a fixed size and fixed light colour,
 * vertically centred in the line's top-to-bottom band rather than on the line's baseline. getSize
 * measures with the same paint draw uses, so the reserved width matches what is drawn.
 */
package cn.com.evsano.chargingmap.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalCenterSpan extends ReplacementSpan {

    private float textSize;

    public VerticalCenterSpan(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Copies the host paint so typeface and flags carry over, then forces this span's size and
     * colour.
     */
    @NonNull
    private TextPaint createTextPaint(@Nullable Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#F0F1F2"));
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {

        CharSequence subSequence = text.subSequence(start, end);
        Paint tempPaint = createTextPaint(paint);

        Paint.FontMetricsInt fontMetricsInt = tempPaint.getFontMetricsInt();

        // Shifts the baseline by the gap between the glyph box centre and the line centre, with
        // integer division. With top 0, bottom 60, y 45, ascent -20 and descent 5: (45+5+45-20)/2
        // = 37, 60/2 = 30, so text is drawn at 45 - 7 = 38.
        float textBaseY = y -
                ( (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 -
                        (bottom + top) / 2 );
        canvas.drawText(subSequence.toString(), x, textBaseY, tempPaint);
    }

    /**
     * fm is left unchanged, so line height still comes from the surrounding text.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        CharSequence subSequence = text.subSequence(start, end);
        Paint tempPain = createTextPaint(paint);
        return (int) tempPain.measureText(subSequence.toString());
    }
}
