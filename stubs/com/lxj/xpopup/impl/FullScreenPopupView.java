// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl): content fills the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public abstract class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) { super(context); }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (contentView != null) {
            contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
