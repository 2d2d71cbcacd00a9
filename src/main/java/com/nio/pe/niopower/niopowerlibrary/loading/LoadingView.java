/*
 * Hosts a loading panel with a spinning ring, an error panel and a not-found panel, and switches
 * among them by an int status through setStatue. Each status shows at most one panel and starts or
 * stops the ring. The success, hidden and unknown codes hide the whole view. Tapping the error
 * panel returns to loading and asks the refresh listener to reload, and each cycle of the ring's
 * animation is reported through the loading-end listener.
 */
package com.nio.pe.niopower.niopowerlibrary.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nio.pe.niopower.niopowerlibrary.R;

public class LoadingView extends LinearLayout implements View.OnClickListener {

    /**
     * Codes accepted by setStatue; HIDDEN, OTHER and any value not matched take the final branch,
     * which hides the view.
     */
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_NOT_FOUND = 7;
    public static final int STATUS_HIDDEN = 4;
    public static final int STATUS_OTHER = 5;

    private RelativeLayout loadingLayout = null;
    private LoadingProgressBarView progressView;
    private LinearLayout errorLayout = null;
    private LinearLayout notFoundLayout = null;
    private TextView notFoundTip = null;
    private View rootView = null;

    private OnRefreshListener refreshListener = null;
    private ILoadingEnd loadingEndListener = null;

    public LoadingView(Context context) {
        super(context);
        initViews(context);
    }

    public static ILoadingEnd getLoadingEndListener(LoadingView instance) {
        return instance.loadingEndListener;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, so rootView is
        // this LinearLayout itself.
        rootView = inflater.inflate(R.layout.niopower_view_loading, this);
        progressView = rootView.findViewById(R.id.ll_loading_progress);
        loadingLayout = rootView.findViewById(R.id.ll_loading);
        notFoundLayout = rootView.findViewById(R.id.rl_not_found);
        notFoundTip = rootView.findViewById(R.id.rl_not_found_tip);
        errorLayout = rootView.findViewById(R.id.rl_error);
        // Only the error panel is clickable, so onClick runs only for retries from the error or
        // failed states.
        errorLayout.setOnClickListener(this);
        // Starts hidden; stopAnimation does nothing while no animator exists yet.
        setStatue(STATUS_HIDDEN);
        progressView.setRingWidth(getResources().getDimensionPixelOffset(R.dimen.loading_view_ring_size));
        progressView.setViewColor(getResources().getColor(R.color.niopower));
        progressView.setAnimateEventListener(new LoadingProgressBarView.IAnimateEventListener() {
            @Override
            public void onAnimationStart2() {

            }

            @Override
            public void onAnimationEnd2() {

            }

            @Override
            public void onAnimationRepeat2() {
                // Repeats come once per ring cycle, so while the ring runs from start() this fires
                // every 1000 ms, the duration start() uses.
                if (getLoadingEndListener(LoadingView.this) != null) {
                    getLoadingEndListener(LoadingView.this).onLoadingEnd();
                }
            }
        });
    }

    public static void applyStatus(LoadingView loadingView, int state) {
        if (loadingView == null) {
            return;
        }
        // setStatue sets visibility itself too, so the final visibility follows its branch:
        // success, hidden and unknown codes leave the view gone.
        if (state == STATUS_SUCCESS) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        loadingView.setStatue(state);
    }

    public void showLoading() {
        setStatue(STATUS_LOADING);
    }

    public void showError() {
        setStatue(STATUS_ERROR);
    }

    public void showFailed() {
        setStatue(STATUS_FAILED);
    }

    public void showNotFound() {
        setStatue(STATUS_NOT_FOUND);
    }

    public void hideLoading() {
        setStatue(STATUS_SUCCESS);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onClick(View v) {
        // The status is set before refresh, so a listener that reports its result synchronously
        // overrides the loading state rather than being overwritten by it.
        setStatue(STATUS_LOADING);

        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    public void setLoadingEndListener(ILoadingEnd loadingEndListener) {
        this.loadingEndListener = loadingEndListener;
    }

    public void setNotFoundTip(String tip) {
        // A null or empty tip keeps the text already shown.
        if (notFoundTip != null && !TextUtils.isEmpty(tip)) {
            notFoundTip.setText(tip);
        }
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setStatue(int statue) {

        // Made visible first so every branch starts from a shown view; the success and final
        // branches then hide it again.
        setVisibility(View.VISIBLE);

        // An OutOfMemoryError inside is swallowed, leaving whatever visibilities were already
        // applied.
        try {

            if (statue == STATUS_LOADING) {
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.GONE);
                progressView.start();

            } else if (statue == STATUS_SUCCESS) {
                // Child panel visibilities are left as they were; the next status that shows the
                // view sets them again.
                setVisibility(View.GONE);
                progressView.stopAnimation();

            } else if (statue == STATUS_ERROR) {
                progressView.stopAnimation();
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.GONE);
            } else if (statue == STATUS_FAILED) {
                progressView.stopAnimation();
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.GONE);
            } else if (statue == STATUS_NOT_FOUND) {
                progressView.stopAnimation();
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);

            } else {
                progressView.stopAnimation();

                setVisibility(View.GONE);
            }

        } catch (OutOfMemoryError e) {
        }
    }

    public interface OnRefreshListener {
        void refresh();
    }

    public interface ILoadingEnd {
        void onLoadingEnd();
    }

}
