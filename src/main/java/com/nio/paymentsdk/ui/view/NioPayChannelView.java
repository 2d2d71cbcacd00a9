/*
 * A selectable payment-channel row: a RelativeLayout filled from a view-binding layout. The
 * three-argument constructor reads the icon, label colour, label, hint and selected state from XML
 * attributes. init then binds the child views, applies those values and hides the status, fee and
 * auto-pay sections. setView later replaces the icon and label from a PayModeEnum and records its
 * channel as payMode. selected drives the radio button, and getAutoPayStatus reports the auto-pay
 * switch.
 */
package com.nio.paymentsdk.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.paymentsdk.PayModeEnum;
import com.nio.paymentsdk.R;
import com.nio.paymentsdk.databinding.NioPayChannelViewBinding;

import shellsuperv.vmppro;

public class NioPayChannelView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageView ivIcon;
    private RadioButton ivCheck;
    private TextView tvLabel;
    private TextView tvTip;
    private TextView mTvHint;
    private TextView tvCopyWriter;
    private Switch autoCheckedBtn;
    private TextView autoPaySceneTitleTv;
    private TextView autoPaySceneDescTv;
    private View autoPayLayout;
    private int limitUsageNum = 0;
    private int currentUsageNum = 0;
    private boolean supportAutoPay,autoPayOn;
    /**
     * Both are -1 when the XML attribute is absent. init then leaves the layout's default icon and
     * text colour in place.
     */
    private int channelIcon, labelColor;
    private String label, labelHint, payMode;
    private boolean isSelected;
    private AnimatorSet mAnimatorScale;
    private PayToggleButton.OnStatusChange onStatusChange;

    static {
        vmppro.init(160);
        vmppro.init(159);
        vmppro.init(158);
        vmppro.init(157);
        vmppro.init(156);
        vmppro.init(155);
        vmppro.init(154);
        vmppro.init(153);
        vmppro.init(152);
        vmppro.init(151);
        vmppro.init(150);
        vmppro.init(149);
        vmppro.init(148);
    }

    public NioPayChannelView(@NonNull Context context) {
        this(context, null);
    }

    public NioPayChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NioPayChannelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Reads with no default style. recycle in the finally block releases the TypedArray even
        // if a read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.fd_pay_channel_view, 0, 0);
        try {
            channelIcon = ta.getResourceId(R.styleable.fd_pay_channel_view_fd_nio_pay_channel_icon, -1);
            labelColor = ta.getResourceId(R.styleable.fd_pay_channel_view_fd_nio_pay_channel_label_color, -1);
            label = ta.getString(R.styleable.fd_pay_channel_view_fd_nio_pay_channel_label);
            labelHint = ta.getString(R.styleable.fd_pay_channel_view_fd_nio_pay_channel_label_hint);
            isSelected = ta.getBoolean(R.styleable.fd_pay_channel_view_fd_nio_pay_channel_is_selected, false);

        } finally {
            ta.recycle();
        }
        // Runs after the attribute reads because it applies the fields they set.
        init();
    }



    /**
     * 是否自动扣款开启
     */
    public int getAutoPayStatus() {
        // Returns 1 only when the channel supports auto-pay and the switch is on. For example,
        // supportAutoPay false with the switch checked gives 0. autoCheckedBtn must already be
        // bound by init.
        return supportAutoPay && autoCheckedBtn.isChecked() ? 1 : 0;
    }

    /**
     * Null until the two-argument setView assigns it, since the XML attributes do not set it.
     */
    public String getPayMode() {
        return payMode;
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this view.
        NioPayChannelViewBinding binding = NioPayChannelViewBinding.inflate(mLayoutInflater, this, true);
        ivIcon = binding.logoImage;
        ivCheck = binding.selectRadio;
        tvLabel = binding.titleText;
        tvTip = binding.subtitleText;
        mTvHint = binding.statusText;
        tvCopyWriter = binding.feeText;
        autoCheckedBtn = binding.channelSwitch;
        autoPaySceneTitleTv = binding.dateText;
        autoPaySceneDescTv = binding.amountText;
        autoPayLayout = binding.detailLayout;
        // The radio button only mirrors selection. Making it unclickable means taps do not toggle
        // it; its checked state changes through selected.
        ivCheck.setClickable(false);
        if (channelIcon != -1) {
            ivIcon.setImageResource(channelIcon);
        }
        tvLabel.setText(label);
        if (labelColor != -1) {
            // getColor(int, Theme) needs API 23. A null theme resolves the colour without theme
            // attributes.
            tvLabel.setTextColor(getResources().getColor(labelColor, null));
        }
        tvTip.setText(labelHint);
        // Hidden only when the hint is null. For example, a missing label_hint gives null and
        // GONE, while an empty string keeps the view visible.
        tvTip.setVisibility(labelHint == null ? GONE : VISIBLE);
        mTvHint.setVisibility(GONE);
        tvCopyWriter.setVisibility(GONE);
        autoPayLayout.setVisibility(GONE);
        // Copies the XML selected state into the radio button.
        selected(isSelected);
    }

    private native void initAnimation();

    public static native void a(NioPayChannelView channelView, View view);

    public native boolean updateUsageNum(Boolean isSubscription);

    public native void setOnStatusChange(PayToggleButton.OnStatusChange onStatusChange);
    /**
     * 设置支付通道的信息
     * @param payModeEnum 支付方式的枚举
     * @param content 支付文案
     */
    public void setView(@NonNull PayModeEnum payModeEnum, String content) {
        // payMode comes from the enum here, so getPayMode reflects the last channel passed in.
        payMode = payModeEnum.getChannel();
        ivIcon.setImageResource(payModeEnum.getIcon());
        tvLabel.setText(payModeEnum.getLabel());
        tvCopyWriter.setText(content);
        // The fee text shows only for non-empty content: both null and "" hide it.
        tvCopyWriter.setVisibility(content == null || content.isEmpty() ? GONE : VISIBLE);
    }

    public native void setView(@NonNull PayModeEnum payModeEnum, String content, boolean supportAutoPay, boolean autoPayOn,
                               boolean isSubscription, String sceneTitle, String sceneDesc);

    private native void _lambda$setView$0(View view);

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Dims to 40% opacity when disabled and restores full opacity when enabled. The alpha is
        // set on every call, even when the enabled state does not change.
        setAlpha(enabled ? 1f : 0.4f);
    }

    public native void setPromptInfo(String prompmessage, int promptIcon, int promptVisibility);

    public void selected(boolean isSelected) {
        // Stores the flag and updates the radio button together, so isSelected and the checked
        // state stay in step.
        this.isSelected = isSelected;
        ivCheck.setChecked(isSelected);
    }
}
