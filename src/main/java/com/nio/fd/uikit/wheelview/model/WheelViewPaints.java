/*
 * Builds the five anti-aliased Paint objects a wheel view draws with, all from one
 * WheelViewProperty. Text paints for items off and on the center row take the outer and center
 * colors; the attach pair uses the unit text size instead of the item text size. Property values
 * are read only once here, so changes made to the property afterward do not reach these paints.
 */
package com.nio.fd.uikit.wheelview.model;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

/**
 * 画笔构造
 */
public class WheelViewPaints {

    private Paint paintOuterText;
    private Paint paintCenterText;
    private Paint paintAttachOuterText;
    private Paint paintAttachCenterText;
    private Paint paintIndicator;

    public WheelViewPaints(WheelViewProperty wheelViewProperty){
        // Fails fast with NullPointerException and this message when no property object is given.
        Objects.requireNonNull(wheelViewProperty, "The wheel view property is null");
        paintOuterText = createPaint(wheelViewProperty.getTextColorOut(),wheelViewProperty.getTypeface(),wheelViewProperty.getTextSize());
        paintCenterText = createPaint(wheelViewProperty.getTextColorCenter(),wheelViewProperty.getTypeface(),wheelViewProperty.getTextSize());
        paintAttachOuterText = createPaint(wheelViewProperty.getTextColorOut(),wheelViewProperty.getTypeface(),wheelViewProperty.getUnitTextSize());
        paintAttachCenterText = createPaint(wheelViewProperty.getTextColorCenter(),wheelViewProperty.getTypeface(),wheelViewProperty.getUnitTextSize());
        // The divider paint takes the divider color, the shared typeface and a text size of 0.
        paintIndicator = createPaint(wheelViewProperty.getDividerColor(),wheelViewProperty.getTypeface(),0);
    }

    private Paint createPaint(int textColor, Typeface typeface, int textSize){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        return paint;
    }

    public Paint getPaintAttachCenterText() {
        return paintAttachCenterText;
    }

    public Paint getPaintAttachOuterText() {
        return paintAttachOuterText;
    }

    public Paint getPaintCenterText() {
        return paintCenterText;
    }

    public Paint getPaintIndicator() {
        return paintIndicator;
    }

    public Paint getPaintOuterText() {
        return paintOuterText;
    }
}
