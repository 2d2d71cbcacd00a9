/*
 * Bottom bar for note editing that inflates its own layout with at, topic, image, video and
 * location controls and passes taps to caller listeners. While attached, a global-layout listener
 * compares the window's visible frame with the screen height and stores whether the keyboard
 * counts as hidden in keyboardHidden. The listener is added in onAttachedToWindow and removed in
 * onDetachedFromWindow.
 */
package com.nio.pe.niopower.community.article.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;

public class NoteBottomInputLayout extends LinearLayout {

    private static final int CLICK_INTERVAL_MS = 1000;

    private View atView;
    private View imgView;
    private View topicView;
    private ImageView videoView;
    private View locationView;

    /**
     * Screen height is read on the first layout callback and then cached; the threshold is a
     * quarter of it.
     */
    private int screenHeight;
    private int keyboardThreshold;
    private boolean keyboardHidden = true;
    /**
     * Kept as a field so the same instance is passed to add and remove; a new method reference
     * would not match on removal.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboardState;

    public NoteBottomInputLayout(Context context) {
        this(context, null);
    }

    public NoteBottomInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_note_bottom_input_layout, this, true);
        atView = findViewById(R.id.community_input_at);
        topicView = findViewById(R.id.community_input_topic);
        imgView = findViewById(R.id.tv_img);
        videoView = findViewById(R.id.community_input_video);
        locationView = findViewById(R.id.iv_bottom_location);
    }

    private void checkKeyboardState() {
        if (screenHeight == 0) {
            screenHeight = DisplayUtil.getScreenHeightPixels(getContext());
            keyboardThreshold = screenHeight / 4;
        }
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        // This is the height lost below the visible frame. Example: screen 2400 gives threshold
        // 600; a frame bottom of 2400 gives 0, so hidden is true, and a frame bottom of 1500 gives
        // 900, so hidden is false.
        int visibleHeight = screenHeight - rect.bottom;
        setKeyBoardStatus(visibleHeight < keyboardThreshold);
    }

    private void toggleKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        imm.toggleSoftInput(0, 0);
    }

    //设置软键盘隐藏显示的状态
    private void setKeyBoardStatus(boolean hide) {
        // Only updates the flag; the same value returns early.
        if (hide == this.keyboardHidden) {
            return;
        }
        this.keyboardHidden = hide;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer == null) {
            return;
        }
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer == null) {
            return;
        }
        // Removes the same listener instance that onAttachedToWindow added.
        observer.removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * 设置at点击监听
     * @param listener 监听
     */
    public void setAtClick(final OnClickListener listener) {
        atView.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onViewClick(@Nullable View view) {
                listener.onClick(view);
            }
        });
    }

    public void setImgClick(final OnClickListener listener) {
        imgView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * Unlike the other setters, the given NoDoubleClickListener is installed directly instead of
     * wrapping an OnClickListener.
     */
    public void setLocationClick(NoDoubleClickListener noDoubleClickListener){
        locationView.setOnClickListener(noDoubleClickListener);
    }

    /**
     * 设置topic点击监听
     *
     * @param listener 监听
     */
    public void setTopicClick(final OnClickListener listener) {
        topicView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * The video listener is installed as a plain OnClickListener, not wrapped in a
     * NoDoubleClickListener like the at, image and topic listeners.
     */
    public void setVideoClick(final OnClickListener listener){
        videoView.setOnClickListener(listener);
    }

}
