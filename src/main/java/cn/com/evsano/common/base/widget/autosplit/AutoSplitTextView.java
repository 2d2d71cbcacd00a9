/*
 * Rewraps the view's text by inserting hard line breaks wherever the next character would pass the
 * content width (view width minus left and right padding), each time the size changes on API level
 * 26 and above. The text from before splitting is kept in sourceText and the last result in
 * splitText, so a later resize rewraps the source rather than adding breaks to text that was
 * already split.
 */
package cn.com.evsano.common.base.widget.autosplit;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 允许自动分割文本
 */
public class AutoSplitTextView extends AppCompatTextView {

    private boolean splitEnabled = true;

    /**
     * Text as it was before line breaks were inserted, and the result that was last set.
     */
    private String sourceText;
    private String splitText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 分割这个TextView的文本串
     */
    private String splitTextToWidth(TextView tv) {
        String text = tv.getText().toString();
        // Text that differs from the last split result was set from outside and becomes the new
        // source; text equal to it is our own output, so the stored source is reused.
        if (!text.equals(splitText)) {
            sourceText = text;
        }
        text = sourceText;
        Paint paint = tv.getPaint();
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        try {
            // Carriage returns are dropped and existing newlines are kept as breaks; each segment
            // is then wrapped on its own.
            String[] texts = text.replaceAll("\r", "").split("\n");
            StringBuilder newText = new StringBuilder();
            for (String split : texts) {
                if (paint.measureText(split) <= width) {
                    newText.append(split);
                } else {
                    float offset = 0;
                    for (int i = 0; i != split.length(); ++i) {
                        char one = split.charAt(i);
                        float charWidth = paint.measureText(String.valueOf(one));
                        offset += charWidth;
                        // The offset == charWidth test lets the first character of a line through
                        // even if it alone is wider than the width, so the loop always moves
                        // forward.
                        if (offset <= width || offset == charWidth) {
                            newText.append(one);
                        } else {
                            // 换行
                            newText.append("\n");
                            // Stepping back makes the character that overflowed the first one of
                            // the next line, with the offset restarted at zero.
                            i--;
                            offset = 0;
                        }
                    }
                }
                newText.append("\n");
            }
            // 删除最后多余的一个"\n"
            if (!text.endsWith("\n")) {
                // Every segment got a trailing newline, so the last one is removed unless the
                // source ended with one; split drops trailing empty strings, so "a\n" gives ["a"]
                // and stays "a\n".
                newText.deleteCharAt(newText.length() - 1);
            }
            return newText.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (splitEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String newText = splitTextToWidth(this);
            // An empty result leaves the text and splitText unchanged.
            if (!TextUtils.isEmpty(newText)) {
                splitText = newText;
                this.setText(newText);
            }
        }
    }

    /**
     * 是否允许自动分割
     */
    public void setAutoSplitEnabled(boolean enabled) {
        splitEnabled = enabled;
    }
}
