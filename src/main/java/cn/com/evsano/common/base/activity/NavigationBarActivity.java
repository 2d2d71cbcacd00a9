/*
 * A TransBaseActivity that inflates a shared layout into a container chosen by getViewContainer,
 * then exposes its navigation bar and an inner content frame to subclasses. onCreate runs the
 * superclass status-bar setup first, then inflates the layout and wires the bar's back button to
 * onBackPressed. It ends by calling the onViewCreated and initData hooks in that order. The bar
 * setters all write to navigationBar, which stays null until onCreate has run.
 */
package cn.com.evsano.common.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public class NavigationBarActivity extends TransBaseActivity {
    private FrameLayout contentFrame;
    public CommonNavigationBarView navigationBar;

    /**
     * Subclasses may override this to inflate the layout somewhere other than the window content
     * view; the value must not be null.
     */
    @NonNull
    public ViewContainer getViewContainer(){
        return ViewContainer.DEFAULT;
    }

    public void hideNavigationBarView() {
        navigationBar.setVisibility(View.GONE);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is attached to the returned container instead of going through
        // setContentView.
        ViewGroup container = getViewContainer().getContentContainer(this);
        View.inflate(this,R.layout.common_activity_layout,container);

        navigationBar = findViewById(R.id.navigation_bar);
        contentFrame = findViewById(R.id.content);
        navigationBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Subclasses add their views to the content frame here; initData runs afterwards, so it
        // can rely on those views existing.
        onViewCreated(contentFrame);

        initData();
    }

    public void initData() {}

    public void onViewCreated(ViewGroup container) {}

    public void setBackIcon(@DrawableRes int resId) {
        navigationBar.setBackIcon(resId);
    }

    /**
     * 右边按钮 - 图标
     */
    public void setOptIcon(@DrawableRes int resId) {
        // The icon and text options exclude each other, so whichever setter is called last decides
        // which one shows.
        navigationBar.setOptIcon(resId);
        navigationBar.setOptIconVisibility(true);
        navigationBar.setOptTextVisibility(false);
    }

    public void setOptIconListener(View.OnClickListener listener) {
        navigationBar.setOptIconListener(listener);
    }

    /**
     * 右边按钮 - 文字
     */
    public void setOptText(String text) {
        navigationBar.setOptText(text);
        navigationBar.setOptIconVisibility(false);
        navigationBar.setOptTextVisibility(true);
    }

    public void setOptTextColor(@ColorInt int color) {
        navigationBar.setOptTextColor(color);
    }

    public void setOptTextListener(View.OnClickListener listener) {
        navigationBar.setOptTextListener(listener);
    }

    /**
     * Replaces the window title with the bar title, and toString means a null title throws.
     */
    @Override
    public void setTitle(CharSequence title) {
        navigationBar.setTitle(title.toString());
    }

    public void setTitleListener(View.OnClickListener listener) {
        navigationBar.setTitleListener(listener);
    }

    public void showNavigationBarView() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int resId) {
        navigationBar.setTitle(resId);
    }

    public void setOptText(@StringRes int resId) {
        navigationBar.setOptText(resId);
        navigationBar.setOptIconVisibility(false);
        navigationBar.setOptTextVisibility(true);
    }

}
