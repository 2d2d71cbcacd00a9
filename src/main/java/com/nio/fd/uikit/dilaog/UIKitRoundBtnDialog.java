/*
 * Rounded dialog with a title, a message and up to two buttons, configured through its nested
 * Builder. Builder collects the texts, listeners and layout and style resources. build() passes
 * the Builder to the constructor, which copies every value and then inflates and binds the views
 * at once. Binding only happens for the default hint layout. The close icon and the cancel button
 * both end in the cancel listener, and every handler dismisses the dialog before calling back.
 */
package com.nio.fd.uikit.dilaog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.interfaces.CancelClickListener;
import com.nio.fd.uikit.interfaces.SureClickListener;

public class UIKitRoundBtnDialog extends AppCompatDialog {
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnCancel;
    private Button btnOk;
    private ImageView ivClose;
    private Context context;
    private String title;
    private String message;
    private String cancelText;
    private String okText;
    private CancelClickListener cancelListener;
    private SureClickListener sureListener;
    /**
     * Layout given to setContentView. Only the default hint layout gets views bound and listeners
     * attached.
     */
    private int layoutId;
    private int styleRes;
    private boolean cancelable;
    /**
     * When true, the spacer view in the button row stays in its layout state instead of being made
     * visible.
     */
    private boolean hideSpace;

    /**
     * Takes the theme from the builder's style resource.
     */
    public UIKitRoundBtnDialog(Context context, Builder builder) {
        this(context, Builder.getStyleRes(builder), builder);
    }

    /**
     * Builder values are copied once here, so changing the builder after build() has no effect on
     * this dialog. Because initContent runs inside the constructor, any binding error is thrown
     * from build().
     */
    public UIKitRoundBtnDialog(Context context, int styleRes, Builder builder) {
        super(context, styleRes);
        this.title = Builder.getTitle(builder);
        this.message = Builder.getMessage(builder);
        this.cancelText = Builder.getCancelText(builder);
        this.okText = Builder.getOkText(builder);
        this.cancelListener = Builder.getCancelListener(builder);
        this.sureListener = Builder.getSureListener(builder);
        this.layoutId = Builder.getLayoutRes(builder);
        this.cancelable = Builder.isCancelable(builder);
        this.hideSpace = Builder.isHideSpace(builder);
        initContent(context);
    }

    /**
     * This path skips initContent, so no content view or listeners are set.
     */
    public UIKitRoundBtnDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A custom layout only gets setContentView. The transparent background, the outside-touch
     * setting, the wrap-content size and the view binding all apply only to the default hint
     * layout.
     */
    private void initContent(Context context) {
        this.context = context;
        setContentView(layoutId);
        if (layoutId != R.layout.dialog_uikit_round_btn_hint) {
            return;
        }
        // The transparent window background lets the layout's own rounded background show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside closes the dialog only when the builder enabled cancelable, which is
        // off by default.
        setCanceledOnTouchOutside(cancelable);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        tvMsg = findViewById(R.id.tv_msg);
        bindContent();
        // The close icon always gets a listener, whatever button texts are set.
        ivClose.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Sets the optional title and the required message, then shows only the buttons that have
     * text.
     */
    private void bindContent() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // A null or empty message throws, so a Builder without setMessage fails inside build().
        if (TextUtils.isEmpty(message)) {
            throw new NullPointerException("msg must be not null");
        }
        tvMsg.setText(message);

        // The button row is shown when at least one label is set, and each button is shown
        // separately. For example, with okText "OK" and no cancelText, the row and the OK button
        // become visible and the cancel button keeps its layout state.
        if (!TextUtils.isEmpty(cancelText) || !TextUtils.isEmpty(okText)) {
            findViewById(R.id.ll_btn_content).setVisibility(View.VISIBLE);
            if (!hideSpace) {
                findViewById(R.id.view_space).setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(cancelText);
                btnCancel.setOnClickListener(view -> onCancelClick(view));
            }
            if (!TextUtils.isEmpty(okText)) {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setText(okText);
                btnOk.setOnClickListener(view -> onSureClick(view));
            }
        }
    }

    /**
     * Closing with the icon reports the same cancel callback as the cancel button.
     */
    private void onCloseClick(View view) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancelClick();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancelClick();
        }
    }

    /**
     * The sure listener always receives an empty string.
     */
    private void onSureClick(View view) {
        dismiss();
        if (sureListener != null) {
            sureListener.onSureClick("");
        }
    }

    /**
     * Collects dialog settings. The static getters expose its private fields to the dialog
     * constructor.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String cancelText;
        private String okText;
        private CancelClickListener cancelListener;
        private SureClickListener sureListener;
        private int layoutRes;
        private int styleRes;
        private boolean cancelable;
        private boolean hideSpace;

        /**
         * Defaults: the hint layout and its style, not cancelable on outside touch, and the spacer
         * shown.
         */
        public Builder(Context context) {
            this.context = context;
            layoutRes = R.layout.dialog_uikit_round_btn_hint;
            styleRes = R.style.Dialog_UiKit_Round_Btn_Hint_Style;
            cancelable = false;
            hideSpace = false;
        }

        public static int getStyleRes(Builder builder) {
            return builder.styleRes;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getCancelText(Builder builder) {
            return builder.cancelText;
        }

        public static String getOkText(Builder builder) {
            return builder.okText;
        }

        public static CancelClickListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static SureClickListener getSureListener(Builder builder) {
            return builder.sureListener;
        }

        public static int getLayoutRes(Builder builder) {
            return builder.layoutRes;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static boolean isHideSpace(Builder builder) {
            return builder.hideSpace;
        }

        /**
         * Uses the builder's current context, which setContext may have replaced.
         */
        public UIKitRoundBtnDialog build() {
            return new UIKitRoundBtnDialog(context, this);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets the cancel label and its listener together. An empty label leaves the cancel button
         * without a listener.
         */
        public Builder setCancel(String cancelText, CancelClickListener cancelListener) {
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Any layout other than the default hint layout skips all view binding in the dialog.
         */
        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHideSpace(boolean hideSpace) {
            this.hideSpace = hideSpace;
            return this;
        }

        public Builder setSure(String okText, SureClickListener sureListener) {
            this.okText = okText;
            this.sureListener = sureListener;
            return this;
        }

        public Builder setStyleRes(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
