// Stand-in for SimpleText (com.jaychang.st): a spannable text where all() selects every
// occurrence of a word, and the following calls colour, embolden or make clickable that selection.
package com.jaychang.st;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SimpleText extends SpannableStringBuilder {
    private final List<Range> selected = new ArrayList<>();
    private int pendingColorRes;

    private SimpleText(CharSequence text) { super(text); }

    public static SimpleText from(CharSequence text) { return new SimpleText(text); }

    public SimpleText all(String word) {
        // all() also clears a pending colour, so a colour shows only if textColor comes after
        // all() and onClick follows, unlike SimpleText, which colours the selection at once.
        selected.clear();
        pendingColorRes = 0;
        String s = toString();
        if (word == null || word.isEmpty()) return this;
        for (int i = s.indexOf(word); i >= 0; i = s.indexOf(word, i + word.length())) {
            selected.add(new Range(i, i + word.length()));
        }
        return this;
    }

    /** The colour resource is resolved with the TextView given to onClick. */
    public SimpleText textColor(int colorRes) { pendingColorRes = colorRes; return this; }

    public SimpleText bold() {
        for (Range r : selected) setSpan(new StyleSpan(Typeface.BOLD), r.from, r.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SimpleText onClick(TextView textView, OnTextClickListener listener) {
        int color = pendingColorRes != 0 ? ContextCompat.getColor(textView.getContext(), pendingColorRes) : 0;
        for (Range r : selected) {
            final CharSequence clicked = subSequence(r.from, r.to);
            final Range range = r;
            if (color != 0) setSpan(new ForegroundColorSpan(color), r.from, r.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) { listener.onClicked(clicked, range, null); }

                @Override
                public void updateDrawState(TextPaint ds) { ds.setUnderlineText(false); }
            }, r.from, r.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
