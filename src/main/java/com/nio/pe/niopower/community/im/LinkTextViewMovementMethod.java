/*
 * Turns taps on clickable spans in a TextView into link clicks. A listener can take over URL
 * handling, and presses held longer than half a second are ignored. Touches that hit no span go to
 * LinkMovementMethod unchanged.
 */
package com.nio.pe.niopower.community.im;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextViewMovementMethod extends LinkMovementMethod {
    /**
     * Time of the last ACTION_DOWN over a span. It starts at 0, so an UP with no earlier DOWN is
     * always treated as a long press and swallowed.
     */
    private long mLastActionDownTime;
    private ILinkClickListener mListener;

    public LinkTextViewMovementMethod(ILinkClickListener listener) {
        super();
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll puts the point in the layout's coordinates before
            // it becomes a line and character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long time = System.currentTimeMillis();
                    if ((time - mLastActionDownTime) > 500) {
                        return true;
                    } else {
                        String url = null;
                        if (link[0] instanceof URLSpan) {
                            URLSpan urlSpan = (URLSpan) link[0];
                            url = urlSpan.getURL();
                        }

                        boolean isReplaceOnClickListener = false;
                        // The listener receives null for spans that are not URLSpan, and returning
                        // true suppresses the span's own onClick.
                        if (null != mListener && mListener.onLinkClick(url)) {
                            isReplaceOnClickListener = true;
                        }

                        if (!isReplaceOnClickListener) {
                            link[0].onClick(widget);
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mLastActionDownTime = System.currentTimeMillis();
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
