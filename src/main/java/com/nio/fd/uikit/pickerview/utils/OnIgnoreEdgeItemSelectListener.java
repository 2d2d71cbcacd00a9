/*
 * Forwards a selected index to the wrapped listener only when it differs from the last forwarded
 * index. lastPosition starts at 0, so a first selection of 0 is dropped; reset() restores that
 * state.
 */
package com.nio.fd.uikit.pickerview.utils;

import com.nio.fd.uikit.wheelview.listener.OnItemSelectedListener;

public class OnIgnoreEdgeItemSelectListener implements OnItemSelectedListener {

    private int lastPosition = 0;

    private OnItemSelectedListener delegate;

    public OnIgnoreEdgeItemSelectListener(OnItemSelectedListener delegate) {
        this.delegate = delegate;
    }

    public void reset() {
        lastPosition = 0;
    }

    @Override
    public void onItemSelected(int index) {
        if (index == lastPosition) {
            return;
        }
        lastPosition = index;

        if (delegate != null) {
            delegate.onItemSelected(index);
        }
    }


}
