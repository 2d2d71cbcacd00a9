/*
 * Holds a fixed table of code points that make up the chat's emoji set, and turns an index into
 * the emoji's string or into a drawable that paints that string. isEmoji checks text one code
 * point at a time against the table. ensure only wraps text in a Spannable.
 */
package com.nio.pe.niopower.community.im.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * The chat's emoji set: Unicode emoji, which the system font draws inside text; the picker shows
 * each one as a drawable of its character.
 */
public class AndroidEmoji {
    /**
     * Array position is each emoji's index: getEmojiCode and EmoticonView's page arithmetic
     * address emoji by position, so reordering changes what each picker cell sends.
     */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614, 0x1F616,
            0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F628, 0x1F629, 0x1F62A,
            0x1F62B, 0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F635, 0x1F637, 0x1F44D, 0x1F44E,
            0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x1F339, 0x1F494, 0x2764, 0x1F697, 0x26A1, 0x1F50B
    };

    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int getEmojiSize() {
        return CODE_POINTS.length;
    }

    public static String getEmojiCode(int index) {
        // Character.toChars gives one char for code points up to 0xFFFF and a surrogate pair above
        // that. An index outside 0..getEmojiSize()-1 throws ArrayIndexOutOfBoundsException.
        return new String(Character.toChars(CODE_POINTS[index]));
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        // The drawable is 28 dp square, for example 84 px at density 3, and its glyph is drawn at
        // 80% of that size.
        return new EmojiDrawable(getEmojiCode(index), 28 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the text is made only of emoji of this set. */
    public static boolean isEmoji(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        // Walks by code point rather than by char, so a surrogate-pair emoji is compared as one
        // value. A single code point not in the table, such as a space, fails the whole text.
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            boolean found = false;
            // Linear search over the 50 entries, so each code point costs up to 50 comparisons.
            for (int c : CODE_POINTS) {
                if (c == cp) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
            // Steps 2 chars past a supplementary code point and 1 char otherwise, so the next
            // codePointAt starts on a whole character.
            i += Character.charCount(cp);
        }
        return true;
    }

    /** The text as a spannable; its emoji need no replacement, as the font draws them. */
    public static Spannable ensure(String text) {
        // A null text becomes an empty spannable instead of throwing.
        return new SpannableString(text == null ? "" : text);
    }

    public static Spannable ensure(Spannable text) {
        return text;
    }

    private static final class EmojiDrawable extends Drawable {
        private final String emoji;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        EmojiDrawable(String emoji, float size) {
            this.emoji = emoji;
            // The cast truncates: 28 dp at density 2.625 is 73.5 px, reported as 73 for both
            // intrinsic sides, while the text size keeps the unrounded 58.8.
            this.size = (int) size;
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the glyph vertically. Ascent is negative, so with ascent -50 and descent 14
            // the baseline lands 18 px below the bounds' centre.
            float y = getBounds().exactCenterY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(emoji, getBounds().exactCenterX(), y, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the glyph's pixels are painted, and the rest of the bounds stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
