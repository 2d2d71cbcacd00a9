/*
 * Two side-by-side text buttons with rounded left and right backgrounds, built in code from the
 * view's styleable attributes. By default each click runs the Runnable set through
 * setLeftClickEvent or setRightClicEvent. setLeftClickListener and setRightClickListener replace
 * those internal listeners, after which the matching Runnable no longer runs. Every constructor
 * calls initViews, which reads the attributes, styles both buttons and adds them with the same
 * size.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ChargingPileBottomRoundedView extends LinearLayout {
    private TextView leftButton;
    private TextView rightButton;

    private int leftButtonBgRes;
    private int rightButtonBgRes;
    private int leftTextColor;
    private int rightTextColor;

    private boolean dividerVisible;
    private int dividerColor;
    private float dividerSize;

    private CharSequence leftText;
    private CharSequence rightText;

    private int leftTextSize;
    private int rightTextSize;

    private int buttonWidth;
    private int buttonHeight;

    /**
     * The Runnables are read at click time, so they can be set or changed after construction. A
     * null Runnable makes the click do nothing.
     */
    private Runnable rightClickEvent;
    private Runnable leftClickEvent;

    public ChargingPileBottomRoundedView(Context context) {
        super(context);
        // No attribute set is passed here, so the styled values come from the defaults given to
        // the TypedArray getters.
        initViews(context,null,-1);

    }

    /**
     * The background set here is replaced in initViews by the resource read from the attributes.
     */
    private TextView createButton(Context context, @DrawableRes int bgRes) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(bgRes);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        leftButton = createButton(context, R.drawable.bottom_left_rounded_rectangle_bg);
        rightButton = createButton(context, R.drawable.bottom_lright_rounded_rectangle_bg);
        // Attributes are resolved against this view's attribute set. The TypedArray must be
        // recycled once all reads are done.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChargingPileBottomRoundedView);
        leftButtonBgRes = typedArray.getResourceId(R.styleable.ChargingPileBottomRoundedView_bottom_left_button_bg, R.drawable.bottom_left_rounded_rectangle_bg);
        rightButtonBgRes = typedArray.getResourceId(R.styleable.ChargingPileBottomRoundedView_bottom_right_button_bg, R.drawable.bottom_lright_rounded_rectangle_bg);
        rightTextColor = typedArray.getColor(R.styleable.ChargingPileBottomRoundedView_right_button_text_color, getResources().getColor(R.color.charging_pile_dialog_right_button_color));
        leftTextColor = typedArray.getColor(R.styleable.ChargingPileBottomRoundedView_left_button_text_color, getResources().getColor(R.color.tip_color_gray));
        // getDimensionPixelSize returns pixels and setTextSize below uses COMPLEX_UNIT_PX, so the
        // default of 13 means 13 px, not 13 sp.
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.ChargingPileBottomRoundedView_right_button_text_size, 13);
        leftTextSize = typedArray.getDimensionPixelSize(R.styleable.ChargingPileBottomRoundedView_left_button_text_size, 13);
        // getText returns null when the attribute is absent, which leaves the button with no text.
        leftText = typedArray.getText(R.styleable.ChargingPileBottomRoundedView_left_button_text);
        rightText = typedArray.getText(R.styleable.ChargingPileBottomRoundedView_right_button_text);
        dividerVisible = typedArray.getBoolean(R.styleable.ChargingPileBottomRoundedView_bottom_button_divider_visable, false);
        dividerColor = typedArray.getColor(R.styleable.ChargingPileBottomRoundedView_bottom_button_divider_color, getResources().getColor(R.color.tip_color_gray));
        dividerSize = typedArray.getDimension(R.styleable.ChargingPileBottomRoundedView_bottom_button_divider_size, 0);

        // Width and height default to wrap_content when the attribute is absent.
        buttonWidth = typedArray.getDimensionPixelOffset(R.styleable.ChargingPileBottomRoundedView_button_width, LayoutParams.WRAP_CONTENT);
        buttonHeight = typedArray.getDimensionPixelOffset(R.styleable.ChargingPileBottomRoundedView_button_height, LayoutParams.WRAP_CONTENT);
        // Recycled only after the last read. Reading from the TypedArray after recycle is not
        // allowed.
        typedArray.recycle();

        leftButton.setText(leftText);
        leftButton.setTextColor(leftTextColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        leftButton.setBackgroundResource(leftButtonBgRes);

        rightButton.setText(rightText);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightButton.setTextColor(rightTextColor);
        rightButton.setBackgroundResource(rightButtonBgRes);

        // Both buttons share this one LayoutParams instance, so they get the same width and
        // height. Changing one button's params object later also changes the other's.
        LayoutParams params = new LayoutParams(buttonWidth, buttonHeight);
        addView(leftButton, params);
        addView(rightButton, params);
        // These listeners only forward to the Runnables, which may still be null here.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickEvent != null) leftClickEvent.run();
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickEvent != null) rightClickEvent.run();
            }
        });
    }

    public void setLeftClickEvent(Runnable event) {
        leftClickEvent = event;
    }

    /**
     * Replaces the listener installed in initViews, so leftClickEvent no longer fires for this
     * button.
     */
    public void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClicEvent(Runnable rightEvent) {
        rightClickEvent = rightEvent;
    }

    /**
     * Replaces the forwarding listener, so rightClickEvent no longer fires.
     */
    public void setRightClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public ChargingPileBottomRoundedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, -1);
    }

    public ChargingPileBottomRoundedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }
}
