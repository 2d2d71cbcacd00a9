/*
 * A full-screen transparent dialog with an optional title, optional content, and either a single
 * button or a left/right pair. Builder collects texts and listeners and passes them to a private
 * constructor. The constructor builds the views right away through initViews, so everything must
 * be set on Builder before build; title, content and buttons are fixed after that. Button taps go
 * through onClick, which calls the matching listener with a which code. setCustomContent adds an
 * extra view into the content area after construction.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;

public class ChargingPileCommonDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout singleButtonContainer;
    private TextView singleButton;
    private RelativeLayout leftButtonContainer;
    private TextView leftButton;
    private RelativeLayout rightButtonContainer;
    private TextView rightButton;

    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;
    private DialogInterface.OnClickListener singleListener;

    private TextView contentView;
    private TextView titleView;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;
    private CharSequence singleButtonText;
    private CharSequence contentText;
    private CharSequence titleText;

    private ViewGroup contentParent;

    /**
     * The fields must be assigned before initViews, because initViews reads them to set texts and
     * visibility.
     */
    private ChargingPileCommonDialog(Context context, DialogInterface.OnClickListener onDialogClickListenerLeft,
                                    DialogInterface.OnClickListener onDialogClickListeneRight,
                                    CharSequence content, CharSequence title,
                                    DialogInterface.OnClickListener singleListener,
                                    CharSequence singleButtonText,
                                    CharSequence leftButtonText,
                                    CharSequence rightButtonText
    ) {
        super(context, R.style.ChargingPileDialogFullScreenTransparent);
        this.singleListener = singleListener;
        this.rightListener = onDialogClickListeneRight;
        this.leftListener = onDialogClickListenerLeft;

        this.singleButtonText = singleButtonText;
        this.rightButtonText = rightButtonText;
        this.leftButtonText = leftButtonText;
        this.contentText = content;
        this.titleText = title;

        initViews();
    }

    /**
     * No title is given here, so titleText stays null and initViews hides the title view.
     */
    private ChargingPileCommonDialog(Context context, DialogInterface.OnClickListener onDialogClickListenerLeft,
                                    DialogInterface.OnClickListener onDialogClickListeneRight,
                                    CharSequence content,
                                    DialogInterface.OnClickListener singleListener,
                                    CharSequence singleButtonText,
                                    CharSequence leftButtonText,
                                    CharSequence rightButtonText
    ) {
        super(context, R.style.ChargingPileDialogFullScreenTransparent);
        this.singleListener = singleListener;
        this.rightListener = onDialogClickListeneRight;
        this.leftListener = onDialogClickListenerLeft;

        this.singleButtonText = singleButtonText;
        this.rightButtonText = rightButtonText;
        this.leftButtonText = leftButtonText;
        this.contentText = content;

        initViews();
    }

    /**
     * Each setter returns the Builder, and the last call wins for any field two setters share. For
     * example, setLeftButtonListener after setLeftButton replaces the listener but keeps the text.
     */
    public static class Builder {
        private Context context;

        private DialogInterface.OnClickListener singleButtonListener;
        private DialogInterface.OnClickListener rightButtonListener;
        private DialogInterface.OnClickListener leftButtonListener;

        private CharSequence singleButtonText;
        private CharSequence rightButtonText;
        private CharSequence leftButtonText;

        private CharSequence contentText;
        private CharSequence titleText;

        public Builder(Context context) {
            this.context = context;
        }

        public ChargingPileCommonDialog build() {
            return new ChargingPileCommonDialog(
                    context,
                    leftButtonListener,
                    rightButtonListener,
                    contentText,
                    titleText,
                    singleButtonListener,
                    singleButtonText,
                    leftButtonText,
                    rightButtonText
            );
        }

        /**
         * The string is resolved from the resource when this method is called, not when build
         * runs.
         */
        public Builder setContentRes(@StringRes int resId) {
            return setContent(ResUtils.getString(resId));
        }

        public Builder setContent(CharSequence content) {
            this.contentText = content;
            return this;
        }

        public Builder setLeftButtonRes(@StringRes int resId, DialogInterface.OnClickListener listener) {
            this.leftButtonText = ResUtils.getString(resId);
            this.leftButtonListener = listener;

            return this;
        }

        public Builder setLeftButtonListener(OnClickListener leftButtonListener) {
            this.leftButtonListener = leftButtonListener;
            return this;
        }

        public Builder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.leftButtonListener = listener;
            this.leftButtonText = text;
            return this;
        }

        public Builder setRightButtonRes(@StringRes int resId, DialogInterface.OnClickListener listener) {
            this.rightButtonText = ResUtils.getString(resId);
            this.rightButtonListener = listener;

            return this;
        }

        public Builder setRightButtonListener(OnClickListener rightButtonListener) {
            this.rightButtonListener = rightButtonListener;
            return this;
        }

        public Builder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.rightButtonListener = listener;
            this.rightButtonText = text;

            return this;
        }


        /**
         * The single button here only dismisses the dialog. Like setSingleButtonDismiss, which
         * does the same for a text value, it goes through a helper that just calls dismiss.
         */
        public Builder setSingleButtonDismissRes(@StringRes int resId) {
            return setSingleButtonRes(resId, (dialog, which) -> {
                dismissDialog2(dialog, which);
            });
        }

        public Builder setSingleButtonRes(@StringRes int resId, OnClickListener listener) {
            this.singleButtonText = ResUtils.getString(resId);
            this.singleButtonListener = listener;

            return this;
        }

        /**
         * A single-button preset with a fixed string resource. The caller's listener decides
         * whether the dialog closes.
         */
        public Builder setConfirmButton(OnClickListener listener) {
            return setSingleButtonRes(R.string.charging_pile_i_know, listener);
        }

        private static void dismissDialog2(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        private static void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        public Builder setSingleButtonDismiss(CharSequence singleButtonText) {
            return setSingleButton(singleButtonText, (dialog, which) -> {
                dismissDialog(dialog, which);
            });
        }

        public Builder setSingleButton(CharSequence singleButtonText, OnClickListener listener) {
            this.singleButtonListener = listener;
            this.singleButtonText = singleButtonText;

            return this;
        }

        public Builder setTitleRes(@StringRes int resId) {
            return setTitle(ResUtils.getString(resId));
        }

        public Builder setTitle(CharSequence content) {
            this.titleText = content;
            return this;
        }

    }

    /**
     * Called from the constructor, so it sees only the values passed to the constructor. Builder
     * changes made after build have no effect.
     */
    private void initViews() {
        setContentView(R.layout.dialog_charging_pile_common);
        contentView = findViewById(R.id.charging_pile_dialog_content);

        leftButton = findViewById(R.id.charging_pile_dialog_left_button);
        rightButton = findViewById(R.id.charging_pile_dialog_right_button);
        singleButton = findViewById(R.id.charging_pile_dialog_single_button);
        titleView = findViewById(R.id.charging_pile_dialog_title);

        contentParent = findViewById(R.id.charging_pile_dialog_content_parent);

        // TextUtils.isEmpty treats null and "" the same, so an empty title is hidden.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        // LinkMovementMethod makes clickable spans in the content respond to taps. The transparent
        // highlight color stops the tapped span from being tinted.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);

        // Any non-empty single-button text chooses single-button mode and hides the pair, even if
        // left and right texts were set.
        if (!TextUtils.isEmpty(singleButtonText)) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);

            singleButton.setVisibility(View.VISIBLE);
            singleButton.setText(singleButtonText);
            singleButton.setOnClickListener(this);
        } else {
            singleButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);

            // In pair mode a null button text is passed to setText as-is; it is not checked.
            rightButton.setText(rightButtonText);
            leftButton.setText(leftButtonText);
        }

        // Content is checked only for null, unlike the title. An empty string still shows the
        // content view.
        if (contentText != null) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * A View can have only one parent, and addView fails on a view that already has one. So the
     * view is first detached from its current parent; it is then added at the end of the content
     * area.
     */
    public void setCustomContent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }

            contentParent.removeView(view);
            contentParent.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The which codes are 1 for left, 2 for right and 3 for single. The dialog does not close
        // itself here; a listener has to call dismiss.
        int id = v.getId();

        if (id == R.id.charging_pile_dialog_left_button) {
            if (leftListener != null) {
                leftListener.onClick(this, 1);
            }
        }

        if (id == R.id.charging_pile_dialog_right_button) {
            if (rightListener != null) {
                rightListener.onClick(this, 2);
            }
        }

        if (id == R.id.charging_pile_dialog_single_button) {
            if (singleListener != null) {
                singleListener.onClick(this, 3);
            }
        }
    }

    public interface OnclickListener {
        void onClick(DialogInterface dialog, int which);
    }
}
