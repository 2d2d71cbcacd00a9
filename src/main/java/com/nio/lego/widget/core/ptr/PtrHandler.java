/*
 * Contract a pull-to-refresh frame uses to ask whether it may refresh and to start it.
 */
package com.nio.lego.widget.core.ptr;

import android.view.View;

public interface PtrHandler {
    public void onRefreshBegin(final PtrFrameLayout frame);

    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);
}
