/*
 * Icon-and-text row whose children come from its XML layout: onFinishInflate binds the icon and
 * text views. Each setter applies its value at once, or posts it to run later if the views are not
 * yet bound. create inflates the row layout and returns its root cast to this type.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class DrawableTextView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;

    /**
     * Constructors inflate nothing, so a view built in code alone keeps null children, and its
     * setters end up doing nothing.
     */
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.charging_pile_iv_drawable);
        textView = findViewById(R.id.charging_pile_tv_text);
    }

    /**
     * Until inflation has bound iconView, the call is posted to the view's queue once. If iconView
     * is still null when it runs, the value is dropped.
     */
    public void setExtraDrawable(Drawable drawable) {
        if (iconView == null) {
            post(() -> applyExtraDrawable(drawable));
            return;
        }
        iconView.setBackground(drawable);
    }

    private void applyExtraDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setBackground(drawable);
        }
    }

    private void applyText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Same deferral as setExtraDrawable: before binding, the text is posted once and dropped if
     * textView is still null when it runs.
     */
    public void setText(CharSequence text) {
        if (textView == null) {
            post(() -> applyText(text));
            return;
        }
        textView.setText(text);
    }

    public static DrawableTextView create(Context context) {
        // A null parent leaves the view unattached for the caller to add; the cast assumes the
        // layout's root element is this class.
        View mView = LayoutInflater.from(context).inflate(R.layout.feedback_user_type_view, null);
        if (mView != null) {
            return (DrawableTextView) mView;
        }
        return null;
    }
}
