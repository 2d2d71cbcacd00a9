// Stand-in for XPopup (com.lxj.xpopup): the builder that configures a popup view and shows it
// over the current activity's content.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) { this.context = context; }

        public Builder hasShadowBg(boolean v) { info.hasShadowBg = v; return this; }
        public Builder shadowBgColor(int color) { info.shadowBgColor = color; return this; }
        /**
         * This option, the next three and isDestroyOnDismiss are dropped here, unlike XPopup,
         * whose builder stores each and applies it to the popup.
         */
        public Builder isLightStatusBar(boolean v) { return this; }
        public Builder hasStatusBar(boolean v) { return this; }
        public Builder moveUpToKeyboard(Boolean v) { return this; }
        public Builder popupAnimation(PopupAnimation a) { return this; }
        public Builder dismissOnBackPressed(boolean v) { info.dismissOnBackPressed = v; return this; }
        public Builder isDestroyOnDismiss(boolean v) { return this; }
        public Builder atView(View v) { info.atView = v; return this; }
        public Builder offsetX(int x) { info.offsetX = x; return this; }
        public Builder offsetY(int y) { info.offsetY = y; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }

    /** The options a builder gives its popup. */
    public static class PopupInfo {
        public boolean hasShadowBg = true;
        public int shadowBgColor = 0x7F000000;
        public boolean dismissOnBackPressed = true;
        public View atView;
        public int offsetX;
        public int offsetY;
    }
}
