/*
 * Draws a red packet overlay that takes every touch on its area, so nothing beneath it reacts.
 * Once setActivity has supplied a result, the open button notifies the open and state listeners,
 * hides the overlay and starts the detail activity with the result's credit. The close button
 * hides the overlay and notifies the state listener. setCloseListener and setOpenListener replace
 * these built-in handlers rather than adding to them.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;
import cn.com.evsano.map.R;

public class ChargingPileRedPacketViewPeapp extends RelativeLayout {

    private View closeButton;
    private View openButton;
    private TextView descView;
    private FeedbackResponseData.ActivityResult activityResult;

    public ChargingPileRedPacketViewPeapp(Context context) {
        super(context);
    }

    public ChargingPileRedPacketViewPeapp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingPileRedPacketViewPeapp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // No-op listener so clicks on the backdrop are consumed
    private static void onRootClicked(View view) {

    }


    /** Told when the packet hides itself, closed or opened. */
    private Runnable stateListener;
    /**
     * Runs first when the packet is opened, before the state listener.
     */
    private Runnable openListener;

    public ChargingPileRedPacketViewPeapp setOnStateListener(Runnable listener) {
        stateListener = listener;
        return this;
    }

    public ChargingPileRedPacketViewPeapp setOnOpenListener(Runnable listener) {
        openListener = listener;
        return this;
    }

    /**
     * Does nothing until setActivity has supplied a result, so an early tap neither hides the
     * overlay nor notifies any listener.
     */
    private void onOpenClicked(View v) {
        if (activityResult == null) return;
        if (openListener != null) openListener.run();
        if (stateListener != null) stateListener.run();
        Context context = getContext();
        Intent intent = new Intent(context, ChargingPileRedPacketExplicitActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("credit", activityResult.credit);
        setVisibility(GONE);
        context.startActivity(intent);
    }

    private void onCloseClicked(View v) {
        setVisibility(GONE);
        if (stateListener != null) stateListener.run();
    }

    /**
     * A view holds only one click listener, so this replaces onCloseClicked, and the built-in hide
     * and state notification stop running.
     */
    public ChargingPileRedPacketViewPeapp setCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
        return this;
    }

    public ChargingPileRedPacketViewPeapp setOpenListener(OnClickListener listener) {
        openButton.setOnClickListener(listener);
        return this;
    }

    public ChargingPileRedPacketViewPeapp setDescText(CharSequence text) {
        descView.setText(text);
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Clicking the backdrop does nothing, but giving the root a listener makes it clickable.
        setOnClickListener(ChargingPileRedPacketViewPeapp::onRootClicked);
        descView = findViewById(R.id.red_packet_dialog_desc);
        openButton = findViewById(R.id.charging_pile_red_packet_open);
        openButton.setOnClickListener(this::onOpenClicked);
        closeButton = findViewById(R.id.charging_pile_red_packet_close);
        findViewById(R.id.charging_pile_red_packet_close).setOnClickListener(this::onCloseClicked);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored and true is returned, so touches never pass through to
        // views under the overlay.
        super.onTouchEvent(event);
        return true;
    }

    public void setActivity(FeedbackResponseData.ActivityResult activityResult) {
        this.activityResult = activityResult;
    }
}
