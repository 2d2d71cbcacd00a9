/*
 * Turns the three message codes posted by the scroll controller's timer tasks into calls on that
 * controller, run on the main looper so redraws happen on the UI thread. The constructor registers
 * itself with the controller, and the controller posts nothing while it has no handler.
 */
package com.nio.fd.uikit.wheelview.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nio.fd.uikit.wheelview.model.UIKitWheelViewEnum;

/**
 * Runs the scroll tasks' requests on the main thread: redraw, settle on an item, report the
 * selection.
 */
public final class MessageHandler extends Handler {
    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    public static final int WHAT_ITEM_SELECTED = 3000;

    private final WheelViewScrollController controller;

    public MessageHandler(WheelViewScrollController controller) {
        // This binds to the main looper whatever thread creates the handler.
        super(Looper.getMainLooper());
        this.controller = controller;
        // Until this runs, the controller's handler is null and its send method drops every
        // message.
        controller.setHandler(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_INVALIDATE_LOOP_VIEW:
                controller.invalidate();
                break;
            case WHAT_SMOOTH_SCROLL:
                // A fling that has slowed down settles with the FLING action, which snaps to the
                // nearest row rather than a tapped one.
                controller.smoothScroll(UIKitWheelViewEnum.ACTION.FLING);
                break;
            case WHAT_ITEM_SELECTED:
                controller.onItemSelected();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
