/*
 * A base activity that puts a subclass's content view under a shared navigation bar and sets the
 * status bar color. onCreate sets the layout, calls parseIntent, creates the callback lists, wires
 * the bar, adds getContentView's view to the container, and finally calls initView. Registered
 * back callbacks replace the default back action when there are any. Opt callbacks run on taps of
 * both the bar's option text and its option icon. The callback lists are created in onCreate, so
 * registering callbacks before onCreate hits null lists.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarCompat;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

import java.util.ArrayList;
import java.util.List;

public abstract class ChargingPileTitleActivity extends CommonBaseActivity {
    public CommonNavigationBarView navigationBar;

    /**
     * Shared by the option text and the option icon until setOpt or setOptDrawableClick replaces
     * one of those listeners.
     */
    public List<Runnable> optClickCallbacks;
    public List<Runnable> backClickCallbacks;

    public View contentView;
    public ViewGroup contentContainer;

    /**
     * If any back callbacks are registered, all of them run and onBackPressed is skipped. Only
     * with an empty list does the default back action happen.
     */
    private void onBackClick(View v) {
        if (backClickCallbacks.size() > 0) {
            for (Runnable runnable : backClickCallbacks) {
                runnable.run();
            }
            return;
        }
        onBackPressed();
    }

    private void onOptTextClick(View v) {
        if (optClickCallbacks.size() > 0) {
            for (Runnable runnable : optClickCallbacks) {

                runnable.run();
            }
        }
    }

    private void initNavigationBar() {
        navigationBar = findViewById(R.id.header);
        navigationBar = findViewById(R.id.header);
        navigationBar.setLineVisibility(false);
        navigationBar.setBackListener(v -> {
            onBackClick(v);
        });

        navigationBar.setTitle("");
        navigationBar.setOptTextListener(v -> {
            onOptTextClick(v);
        });

        // The icon runs the same list as the option text, so a callback added with either add
        // method fires for both.
        navigationBar.setOptIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optClickCallbacks.size() > 0) {
                    for (Runnable runnable : optClickCallbacks) {
                        runnable.run();
                    }
                }
            }
        });
    }

    /**
     * This Runnable version adds to the callback list. The View.OnClickListener overload below
     * replaces the bar's back listener instead, which skips the callback list completely.
     */
    public void setBackClickListener(Runnable listener) {
        backClickCallbacks.add(listener);
    }


    public void setBackClickListener(View.OnClickListener listener) {
        navigationBar.setBackListener(listener);
    }

    public abstract View getContentView();

    /**
     * A hook that runs before the container, callback lists and navigation bar are set up, so an
     * override cannot use those yet.
     */
    public void parseIntent(Intent intent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_layout);

        parseIntent(getIntent());
        contentContainer = findViewById(R.id.content);
        optClickCallbacks = new ArrayList<>();
        backClickCallbacks = new ArrayList<>();
        initNavigationBar();

        // Subclasses may return null from getContentView; in that case nothing is added to the
        // container.
        contentView = getContentView();

        if (contentView != null) {
            contentContainer.addView(contentView);
        }

        // Runs last, after the content is added. Subclasses that override it without calling super
        // skip the white status bar.
        initView();
    }

    public void initView() {
        setStatusBarColor(Color.WHITE);
    }

    public void setStatusBarColor(int color) {
        // The base class's fit-system-window and dark-text flags are set to true before the color
        // is applied.
        mEnableFitWindowSystem = true;
        mEnableStatusBarDarkText = true;

        StatusBarCompat.setStatusBarColor(getWindow(), color);
    }
    public void statusBarSetting() {
        // Same as setStatusBarColor, but with the fit flag set to false and the color fixed to
        // transparent.
        mEnableFitWindowSystem = false;
        mEnableStatusBarDarkText = true;

        StatusBarCompat.setStatusBarColor(getWindow(), Color.TRANSPARENT);
    }

    public void setTitle(String title) {
        navigationBar.setTitle(title);
    }

    public void setOptText(String text) {
        navigationBar.setOptText(text);
        navigationBar.setOptTextVisibility(true);
    }

    /**
     * This replaces the text listener set in initNavigationBar, so opt callbacks no longer run on
     * text taps. The icon still runs them.
     */
    public void setOpt(String text, View.OnClickListener listener) {
        navigationBar.setOptText(text);
        navigationBar.setOptTextVisibility(true);
        navigationBar.setOptTextListener(listener);
    }

    /**
     * Despite the name, this only changes the option text color; the text and its visibility stay
     * as they are.
     */
    public void setOptText(int color) {
        navigationBar.setOptTextColor(color);
    }


    public void addOptClickCallback(Runnable callback) {
        this.optClickCallbacks.add(callback);
    }

    /**
     * Adds to the same list as addOptClickCallback, so the callback runs on both text and icon
     * taps.
     */
    public void addOptDrawableClickCallback(Runnable callback) {
        this.optClickCallbacks.add(callback);
    }

    public void hideTextOpt() {
        navigationBar.setOptTextVisibility(false);
    }

    public void setOptDrawable(@DrawableRes int resId) {
        this.navigationBar.setOptIconVisibility(true);
        this.navigationBar.setOptIcon(resId);
    }

    /**
     * Replaces the icon listener, so opt callbacks stop running on icon taps.
     */
    public void setOptDrawableClick(View.OnClickListener listener) {
        this.navigationBar.setOptIconListener(listener);
    }

    public void clearBackClickCallback() {
        this.backClickCallbacks.clear();
    }

    public void clearOptClickCallback() {
        this.optClickCallbacks.clear();
    }
}
