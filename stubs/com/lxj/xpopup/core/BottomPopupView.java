// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): content sits at the bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context); }

    @Override
    protected int getContentGravity() { return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; }
}
