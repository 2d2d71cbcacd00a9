/*
 * Text view that, just before drawing, rewrites its own text so that content running past maxLines
 * ends in three dots at the end of the last visible line. The work happens in onDraw from the
 * current layout. A reused SpannableStringBuilder holds the cut text, and a flag can turn the
 * rewrite off.
 */
package com.nio.pe.niopower.community.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {
	/**
	 * Reused across draws; each overflow pass clears it instead of allocating a new builder.
	 */
	private SpannableStringBuilder ellipsizedText;
	private static final String ELLIPSIS = "...";

	private static final int ELLIPSIS_LENGTH = ELLIPSIS.length();

	/** controls on/off */
	private volatile boolean enableEllipsizeWorkaround = true;
	// Constructors
	public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizeTextView(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// getMaxLines exists only from API 16 (Jelly Bean), which is why the version check is
		// here.
		if (enableEllipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			final Layout layout = getLayout();
			// text runs past maxLines
			if (layout.getLineCount() > getMaxLines()) {

				final CharSequence text = getText();

				// end of the visible text on the last displayed line
				final int ellipsisEnd = layout.getLineVisibleEnd(getMaxLines() - 1);

				// Example: if the last visible line ends at index 40, characters 0 to 36 are kept
				// and "..." is appended, 40 characters in all; an end under 3 leaves the text
				// alone.
				if (ellipsisEnd >= ELLIPSIS_LENGTH) {
					// cut the visible text so that the ellipsis fits in its place

					if (ellipsizedText == null) {
						ellipsizedText = new SpannableStringBuilder();
					} else {
						ellipsizedText.clear();
					}

					ellipsizedText.append(text.subSequence(0, ellipsisEnd - ELLIPSIS_LENGTH))
						.append(ELLIPSIS);
					// The cut text replaces the original, so getText afterwards returns the
					// shortened version.
					setText(ellipsizedText);
				}
			}
		}
		super.onDraw(canvas);
	}

	public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround){
		this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
	}
}
