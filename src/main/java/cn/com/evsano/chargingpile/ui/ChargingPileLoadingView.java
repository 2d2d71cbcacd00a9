/*
 * Shows a full-area loading state that switches between a spinner and a finished mark, each with
 * an optional message. onFinishInflate looks up the content, message, finish and progress
 * children, so the layout must contain them, and showLoading or showFinish may be called only
 * after inflation. The two show methods keep the spinner and the finish mark mutually exclusive,
 * and hide removes the whole view.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ChargingPileLoadingView extends FrameLayout {

    private TextView loadingMessage;
    private View finishView;
    private View progressView;
    private View loadingContent;

    public ChargingPileLoadingView(@NonNull Context context) {
        super(context);
    }

    public ChargingPileLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Posts the task on this view's message queue, with time as the delay in milliseconds.
     */
    public void runDelayed(int time, Runnable task) {
        postDelayed(task, time);
    }

    public void showFinish(String msg) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the message line instead
        // of leaving a blank gap.
        if (TextUtils.isEmpty(msg)) {
            loadingMessage.setVisibility(GONE);
        } else {
            loadingMessage.setVisibility(VISIBLE);
        }
        loadingMessage.setText(msg);
        finishView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
    }

    public void showLoading(String msg) {
        if (TextUtils.isEmpty(msg)) {
            loadingMessage.setVisibility(GONE);
        } else {
            loadingMessage.setVisibility(VISIBLE);
        }

        loadingMessage.setText(msg);
        progressView.setVisibility(VISIBLE);
        finishView.setVisibility(GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        loadingContent = findViewById(R.id.loading_content);
        // The message starts hidden until a show method decides whether there is text for it.
        loadingContent.findViewById(R.id.loading_message).setVisibility(GONE);
        // Swallow clicks on the content area
        loadingContent.setOnClickListener(view -> {

        });

        loadingMessage = loadingContent.findViewById(R.id.loading_message);
        finishView = loadingContent.findViewById(R.id.loading_finish);
        progressView = loadingContent.findViewById(R.id.pb_load);
    }
}
