/*
 * Builds a web-page navigation bar by inflating a shared layout into this LinearLayout, caching
 * its back, title, option and bottom-line views, and forwarding text, images, listeners and
 * visibility to them through setters. Every constructor ends in init, which reads
 * immerse_need_padding, inflates and looks up views, and only then may call setImmersedMode, which
 * needs mainLayout and statusBarSpacer to exist. Immersion adds or removes a status-bar-high
 * spacer at the top of mainLayout.
 */
package com.nio.pe.niopower.niopowerlibrary.base.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.helper.ViewTouchDelegateHelper;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarUtils;

/**
 * 类功能： webview专用标题栏
 */
public class CommonNavigationBarForWebView extends LinearLayout implements IImmersedInterface {


    /**
     * Used on all four sides for the back icon, option icon and option text; the secondary option
     * icon keeps its normal touch area.
     */
    private final static int touchDelegatePadding = 20; //点击区域向四周扩展的距离
    public ImageView backIcon;
    public TextView bottomLine;
    public LinearLayout backLayout;
    public LinearLayout mainLayout;
    public ImageView optIcon;
    public ImageView secondaryOptIcon;
    public TextView optText;
    public TextView title;
    /**
     * Defaults to true when the attribute is absent, including the one-argument constructor that
     * passes null attrs.
     */
    private boolean immerseNeedPadding = true;
    /**
     * Created once in init, so every add and remove in setImmersedMode acts on the same instance.
     */
    private View statusBarSpacer;

    public CommonNavigationBarForWebView(Context context) {
        super(context);
        init(null);
    }

    public CommonNavigationBarForWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommonNavigationBarForWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        //读取配置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.common_nav_bar_view);
        if (typedArray != null) {
            immerseNeedPadding = typedArray.getBoolean(R.styleable.common_nav_bar_view_immerse_need_padding, true);
            typedArray.recycle();
        }

        // Inflated with this bar as root, so the findViewById lookups below search the inflated
        // children.
        LayoutInflater.from(getContext())
                .inflate(R.layout.niopower_view_common_nav_bar_layout, this);
        mainLayout = findViewById(R.id.navigation_main_layout);
        bottomLine = findViewById(R.id.navigation_bottom_line);
        backIcon = findViewById(R.id.navigation_back_icon);
        backLayout = findViewById(R.id.navigation_back);
        optIcon = findViewById(R.id.navigation_opt_icon);
        secondaryOptIcon = findViewById(R.id.navigation_secondary_opt_icon);
        optText = findViewById(R.id.navigation_opt_text);
        title = findViewById(R.id.navigation_title);
        statusBarSpacer = new View(getContext());

        // This tests the context object's own class, so a wrapped context skips the automatic
        // spacer until setImmersedMode is called directly.
        if (TransBaseActivity.class.isAssignableFrom(getContext().getClass())) {
            setImmersedMode(immerseNeedPadding);
        }

        ViewTouchDelegateHelper.expandTouchArea(backIcon, touchDelegatePadding, touchDelegatePadding, touchDelegatePadding, touchDelegatePadding);
        ViewTouchDelegateHelper.expandTouchArea(optIcon, touchDelegatePadding, touchDelegatePadding, touchDelegatePadding, touchDelegatePadding);
        ViewTouchDelegateHelper.expandTouchArea(optText, touchDelegatePadding, touchDelegatePadding, touchDelegatePadding, touchDelegatePadding);
    }

    /**
     * A fixed dimension resource, so it never includes the status bar spacer.
     */
    public int getNavHeight() {
        return ResUtils.getDimensionOffset(R.dimen.common_navigation_bar_height);
    }

    public void setBackIcon(@DrawableRes int id) {
        backIcon.setImageResource(id);
    }

    /**
     * Set on the backLayout container rather than on backIcon.
     */
    public void setBackListener(View.OnClickListener onClickListener) {
        backLayout.setOnClickListener(onClickListener);
    }

    /**
     * Returns at once below Android M. The indexOfChild guard makes repeated enabling add the
     * spacer only once. A status bar height of 0 falls back to the common_status_bar_height
     * dimension, so the spacer is not zero-high. Index 0 puts the spacer above every other child.
     * Disabling removes it, and re-enabling measures the height again.
     */
    @Override
    public void setImmersedMode(boolean enabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (enabled) {
            //沉浸模式，添加一个view进来
            if (mainLayout.indexOfChild(statusBarSpacer) == -1) {
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
                if (statusBarHeight ==0) statusBarHeight = ResUtils.getDimensionOffset(R.dimen.common_status_bar_height);
                LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                mainLayout.addView(statusBarSpacer, 0, lp);
            }
        } else {
            //非沉浸模式，去除这个
            mainLayout.removeView(statusBarSpacer);
        }
        // Runs after both branches, leaving the spacer transparent so the status bar area behind
        // it shows through.
        statusBarSpacer.setBackgroundColor(0x00000000);
    }

    public void setLineVisibility(boolean visibility) {
        bottomLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 设置操作图标
     */
    public void setOptIcon(@DrawableRes int id) {
        optIcon.setImageResource(id);
    }

    public void setOptIconListener(View.OnClickListener onClickListener) {
        optIcon.setOnClickListener(onClickListener);
    }

    /**
     * 操作图标的显示
     *
     * @param visible 是否可见
     */
    public void setOptIconVisibility(boolean visible) {
        // Only visibility changes; unlike setOptTextVisibility, the enabled state is left alone.
        optIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置操作文案
     */
    public void setOptText(String text) {
        optText.setText(text);
    }

    public void setOptTextColor(int color) {
        optText.setTextColor(color);
    }

    public void setOptTextEnable(boolean enable) {
        optText.setEnabled(enable);
    }

    public void setOptTextListener(View.OnClickListener onClickListener) {
        optText.setOnClickListener(onClickListener);
    }

    /**
     * 操作文案的显示
     *
     * @param visible 是否可见
     */
    public void setOptTextVisibility(boolean visible) {
        // Showing also re-enables the text, undoing an earlier setOptTextEnable(false); call that
        // after this to keep visible text disabled.
        optText.setVisibility(visible ? VISIBLE : GONE);
        optText.setEnabled(visible);
    }

    /**
     * 设置次操作图标
     */
    public void setSecondaryOptIcon(@DrawableRes int id) {
        secondaryOptIcon.setImageResource(id);
    }

    public void setSecondaryOptIconListener(View.OnClickListener onClickListener) {
        secondaryOptIcon.setOnClickListener(onClickListener);
    }

    /**
     * 次操作图标的显示
     *
     * @param visible 是否可见
     */
    public void setSecondaryOptIconVisibility(boolean visible) {
        secondaryOptIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleListener(View.OnClickListener onClickListener) {
        title.setOnClickListener(onClickListener);
    }

    /**
     * 导航栏标题的显示
     *
     * @param visible 是否可见
     */
    public void setTitleVisibility(boolean visible) {
        title.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The resource id is turned into a string by ResUtils.getString before it is set.
     */
    public void setOptText(@StringRes int text) {
        optText.setText(ResUtils.getString(text));
    }

    public void setTitle(@StringRes int text) {
        title.setText(ResUtils.getString(text));
    }
}
