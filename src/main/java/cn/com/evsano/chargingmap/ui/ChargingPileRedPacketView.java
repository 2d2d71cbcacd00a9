/*
 * A view that shows a feedback reward's notes and, when opened, starts an activity by class name,
 * passing the reward's credit as an extra. onFinishInflate must run before any setter, because it
 * finds the description, open and close child views and wires their default listeners. setActivity
 * then supplies the result whose notes fill the description. The default listeners hide the view,
 * and every touch on the view is consumed so nothing beneath it receives it.
 */
package cn.com.evsano.chargingmap.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.chargingmap.flux.data.FeedbackResponseData;

import com.nio.pe.lib.widget.core.R;

/**
 * 充电桩反馈红包弹出
 */
public class ChargingPileRedPacketView extends RelativeLayout {


    private View closeButton;
    private View openButton;
    private TextView descView;

    /**
     * Set by setActivity; while it is null, the default open action returns without doing
     * anything.
     */
    private FeedbackResponseData.ActivityResult activity;

    public ChargingPileRedPacketView(Context context) {
        super(context);
    }

    public ChargingPileRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides this view and then starts the explicit activity with the credit extra.
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because starting an
     * activity from another kind of context requires a new task.
     */
    private void onOpenClicked(View clickedView) {
        if (activity == null) {
            return;
        }
        Context context = getContext();

        Intent intent = new Intent();
        intent.setClassName(context, "cn.com.evsano.chargingmap.ui.ChargingPileRedPacketExplicitActivity");
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("credit", activity.credit);

        setVisibility(View.GONE);
        context.startActivity(intent);
    }

    private void onCloseClicked(View closedView) {

        setVisibility(View.GONE);
    }

    private static void onRootClicked(View view) {
        //不处理，仅拦截点击
    }

    /**
     * Replaces the default hide-on-close listener set in onFinishInflate, so the caller's listener
     * must hide the view itself if that is wanted. closeButton is only assigned once inflation has
     * finished.
     */
    public ChargingPileRedPacketView setCloseClickListener(OnClickListener clickListener) {
        closeButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Replaces the default open action, so the credit extra and the launch happen only if the
     * caller's listener does them. openButton is only assigned once inflation has finished.
     */
    public ChargingPileRedPacketView setOpenClickListener(OnClickListener clickListener) {

        openButton.setOnClickListener(clickListener);

        return this;
    }

    public ChargingPileRedPacketView setDescText(CharSequence text) {
        descView.setText(text);
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A no-op listener that makes the root clickable, so taps on empty areas of the view are
        // absorbed.
        setOnClickListener(ChargingPileRedPacketView::onRootClicked);

        descView = findViewById(R.id.red_packet_dialog_desc);

        openButton = findViewById(com.nio.pe.lib.widget.core.R.id.charging_pile_red_packet_open);
        openButton.setOnClickListener(this::onOpenClicked);
        closeButton = findViewById(com.nio.pe.lib.widget.core.R.id.charging_pile_red_packet_close);
        // The close listener goes on a fresh lookup of the same id that closeButton already holds.
        findViewById(com.nio.pe.lib.widget.core.R.id.charging_pile_red_packet_close).setOnClickListener(this::onCloseClicked);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    /**
     * activity must be non-null: its notes are read straight into the description view, which must
     * already have been found by onFinishInflate.
     */
    public void setActivity(FeedbackResponseData.ActivityResult activity) {
        this.activity = activity;
        setDescText(activity.activity_notes);
    }
}
