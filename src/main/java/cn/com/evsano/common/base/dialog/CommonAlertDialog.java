/*
 * A full-screen dialog with an optional title and content text, plus either one button or a
 * left/right pair. It is built only through Builder, whose build passes every collected value to
 * the private constructor. The constructor stores these values and then calls initViews. initViews
 * reads them to pick the one- or two-button container, fill labels and attach the shared click
 * handler. onClick routes each tap by view id to the matching listener, or dismisses when that
 * listener is null.
 */
package cn.com.evsano.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.niopower.community.R;

public class CommonAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * These values reach listeners as the which argument; the single button reports 0, the same
     * value as the left button.
     */
    private static final int BUTTON_LEFT = 0;
    private static final int BUTTON_RIGHT = 1;
    private static final int BUTTON_SINGLE = 0;

    private Context context;
    private RelativeLayout rightContainer;
    private RelativeLayout leftContainer;
    private RelativeLayout mainLayout;
    private TextView contentText;
    private TextView rightText;
    private TextView leftText;
    private TextView titleText;
    private TextView singleText;
    private OnClickListener rightListener;
    private OnClickListener leftListener;
    private OnClickListener singleListener;
    private String leftLabel;
    private String rightLabel;
    private String contentLabel;
    /**
     * Decides whether a tap on the main layout dismisses the dialog. setCancelable and
     * setCanceledOnTouchOutside both write it, so the last call wins; for example,
     * setCancelable(true) followed by setCanceledOnTouchOutside(false) leaves such taps ignored.
     */
    private boolean cancelable = true;
    private boolean single;
    private String singleLabel;
    private String titleLabel;
    private View singleContainer;
    private View dualContainer;

    private void initViews() {
        setContentView(R.layout.common_alert_dialog_layout);
        rightContainer = findViewById(R.id.common_alert_dialog_right_container);
        leftContainer = findViewById(R.id.common_alert_dialog_left_container);
        mainLayout = findViewById(R.id.common_alert_dialog_main_layout);
        contentText = findViewById(R.id.common_alert_dialog_content_text);
        rightText = findViewById(R.id.common_alert_dialog_right_text);
        leftText = findViewById(R.id.common_alert_dialog_left_text);
        singleText = findViewById(R.id.common_alert_dialog_single_text);
        titleText = findViewById(R.id.title);
        singleContainer = findViewById(R.id.common_alert_dialog_single_container);
        dualContainer = findViewById(R.id.common_alert_dialog_dual_container);

        // single shows exactly one of the two containers, so in single mode the left and right
        // buttons are hidden even if their labels are set.
        singleContainer.setVisibility(single?View.VISIBLE:View.GONE);
        dualContainer.setVisibility(single?View.GONE:View.VISIBLE);


        singleContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        // An empty or null label keeps the text defined in the layout.
        if (! TextUtils.isEmpty(leftLabel)) {
            leftText.setText(leftLabel);
        }
        if (! TextUtils.isEmpty(rightLabel)) {
            rightText.setText(rightLabel);
        }

        if (! TextUtils.isEmpty(contentLabel)) {
            contentText.setText(contentLabel);
        }

        if(!TextUtils.isEmpty(singleLabel)){
            singleText.setText(singleLabel);
        }

        // A title is shown only when it is non-empty; otherwise the view is GONE so it takes no
        // space.
        if(!TextUtils.isEmpty(titleLabel)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(titleLabel);
        }else {
            titleText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // When a listener is present the dialog is not dismissed automatically, so the listener
        // must call dismiss itself if it wants the dialog closed.
        if (id == R.id.common_alert_dialog_right_container) {
            if (rightListener == null) {
                dismiss();
            } else {
                rightListener.onClick(this, BUTTON_RIGHT);
            }
        } else if (id == R.id.common_alert_dialog_left_container) {
            if (leftListener == null) {
                dismiss();
            } else {
                leftListener.onClick(this, BUTTON_LEFT);
            }
        } else if (id == R.id.common_alert_dialog_main_layout) {
            // The main layout covers the dialog background, so this branch is tap-outside
            // cancelling, controlled by the cancelable field.
            if (cancelable) {
                dismiss();
            }
        } else if (id == R.id.common_alert_dialog_single_container) {
            if (singleListener == null) {
                dismiss();
            } else {
                singleListener.onClick(this, BUTTON_SINGLE);
            }
        }
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelable = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Collects values until build; setters can be called in any order and a later call overwrites
     * an earlier one for the same field.
     */
    public static class Builder {
        private Context context;
        private OnClickListener rightListener;
        private OnClickListener leftListener;
        private String leftLabel;
        private String rightLabel;
        private String contentLabel;
        private OnClickListener singleListener;
        private String singleLabel;
        private boolean single = false;
        private String titleLabel;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonAlertDialog build() {
            return new CommonAlertDialog(context, leftListener, rightListener, contentLabel, singleListener, singleLabel, leftLabel, rightLabel, titleLabel, single);
        }


        public Builder setContentRes(@StringRes int strId) {
            // The string is resolved through ResUtil immediately, using the context passed to the
            // builder.
            contentLabel = ResUtil.getString(context, strId);
            return this;
        }


        public Builder setContent(String string) {
            contentLabel = string;
            return this;
        }


        public Builder setLeftButton(@StringRes int textId, OnClickListener listener) {
            leftLabel = ResUtil.getString(context, textId);
            leftListener = listener;
            return this;
        }


        public Builder setLeftListener(OnClickListener listener) {
            leftListener = listener;
            return this;
        }


        public Builder setLeftButton(String text, OnClickListener listener) {
            leftListener = listener;
            leftLabel = text;
            return this;
        }


        public Builder setRightButton(@StringRes int textId, OnClickListener listener) {
            rightLabel = ResUtil.getString(context, textId);
            rightListener = listener;
            return this;

        }


        public Builder setRightListener(OnClickListener listener) {
            rightListener = listener;
            return this;
        }


        public Builder setRightButton(String text, OnClickListener listener) {
            rightListener = listener;
            rightLabel = text;
            return this;
        }

        public Builder setSingleButton(@StringRes int textId, OnClickListener listener) {
            singleLabel = ResUtil.getString(context, textId);
            singleListener = listener;
            // Any single-button setter switches the dialog to single mode, and no setter switches
            // it back.
            single = true;
            return this;
        }

        public Builder setSingleListener(OnClickListener listener) {
            singleListener = listener;
            single = true;
            return this;
        }


        public Builder setSingleButton(String text, OnClickListener listener) {
            singleListener = listener;
            singleLabel = text;
            single = true;
            return this;
        }

        public Builder setTitle(String title){
            this.titleLabel = title;
            return this;
        }
    }

    /**
     * This overload passes a null title, so initViews hides the title view.
     */
    private CommonAlertDialog(Context ctx, OnClickListener leftListener, OnClickListener rightListener, String content
            , OnClickListener singleListener, String singleLabel, String left, String right, boolean single) {
        this(ctx, leftListener, rightListener, content, singleListener, singleLabel, left, right, null, single);
    }

    private CommonAlertDialog(Context ctx, OnClickListener leftListener, OnClickListener rightListener
            , String content, OnClickListener singleListener, String singleLabel
            , String left, String right, String title, boolean single) {
        // Every field must be assigned before initViews, because initViews reads the labels,
        // listeners and the single flag to build the views.
        super(ctx, R.style.DialogFullScreenTransparent);
        this.context = ctx;
        this.singleListener = singleListener;
        this.rightListener = rightListener;
        this.leftListener = leftListener;
        this.singleLabel = singleLabel;
        this.rightLabel = right;
        this.leftLabel = left;
        this.contentLabel = content;
        this.single = single;
        this.titleLabel = title;
        initViews();
    }
}
