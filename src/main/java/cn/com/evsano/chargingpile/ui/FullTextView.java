/*
 * A TextView that draws its own text so that each wrapped line except the last is stretched to the
 * full view width. onDraw reads line breaks from the TextView's Layout and draws the lines from
 * top to bottom. Each line that needs stretching goes to drawJustifiedLine, which draws one
 * character at a time with an equal extra gap.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FullTextView extends TextView {

    private int viewWidth;
    private int baselineY;

    public FullTextView(Context context) {
        super(context);
    }

    public FullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The superclass onDraw is not called, so all visible text comes from the drawing below.
        TextPaint paint = this.getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = this.getMeasuredWidth();
        baselineY = 0;
        String text = this.getText().toString();
        // The first baseline sits one text size below the top; padding is not added.
        baselineY += getTextSize();

        Layout layout = getLayout();
        // layout 为空，则不绘制
        if (layout == null) {
            return;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        int fontHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Step between baselines is the font height times the layout's spacing multiplier plus its
        // extra spacing; a 40 px font with multiplier 1 and add 8 gives 48.
        int lineSpacing = (int) (layout.getSpacingMultiplier() * fontHeight + layout.getSpacingAdd());
        int startLine = 0;
        int totalNum = layout.getLineCount();
        for (int i = startLine; i < totalNum; i++) {
            int lineIndexStart = layout.getLineStart(i);
            int lineIndexEnd = layout.getLineEnd(i);
            float lineTextWidth1 = StaticLayout.getDesiredWidth(text, lineIndexStart, lineIndexEnd, this.getPaint());
            int start = 0;
            String str = text.substring(lineIndexStart, lineIndexEnd);

            // The last line keeps its natural width, as do lines ending with a newline, so
            // paragraph ends are not stretched.
            if (i != layout.getLineCount() - 1) {
                if (needsJustify(str)) {
                    drawJustifiedLine(canvas, lineIndexStart, str, lineTextWidth1);
                } else {
                    canvas.drawText(str, start, baselineY, paint);
                }
            } else {
                canvas.drawText(str, start, baselineY, paint);
            }
            baselineY += lineSpacing;
        }
    }

    private boolean needsJustify(String line) {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    private void drawJustifiedLine(Canvas canvas, int lineIndexStart, String str, float lineTextWidth1) {

        boolean startWith = false;
        float dx = 0;
        if (isIndented(lineIndexStart, str)) {
            canvas.drawText("  ", dx, baselineY, this.getPaint());
            float lineTextWidth = StaticLayout.getDesiredWidth("  ", this.getPaint());
            dx += lineTextWidth;
            str = str.substring(2);
        }

        int start = 0;
        int spaceNum = str.length() - 1;
        // Leftover width is spread evenly over the gaps between characters: width 300, natural
        // line width 280 and 11 characters give 20 / 10 = 2 px per gap.
        float shape = viewWidth - lineTextWidth1;
        float space = shape / spaceNum;

        // Two leading ideographic spaces are drawn as one block, and only the gaps after them
        // share the leftover width.
        if (str.length() > 2 && str.charAt(0) == '\u3000' && str.charAt(1) == '\u3000') {
            start = 2;
            startWith = true;
            space = shape / (spaceNum - start);
        }

        if (startWith) {
            String indentStr = str.substring(0, 2);
            float left = StaticLayout.getDesiredWidth(indentStr, this.getPaint());
            canvas.drawText(indentStr, dx, baselineY, this.getPaint());
            dx += left;
        }


        for (int j = start; j < str.length(); j++) {
            String letter = String.valueOf(str.charAt(j));
            float letterLen = StaticLayout.getDesiredWidth(letter, this.getPaint());
            canvas.drawText(letter, dx, baselineY, this.getPaint());
            dx += letterLen + space;
        }
    }

    /**
     * True only for a line longer than three characters that starts with two ASCII spaces.
     */
    private boolean isIndented(int lineIndexStart, String str) {
        return str.length() > 3 && str.charAt(0) == ' ' && str.charAt(1) == ' ';
    }

}
