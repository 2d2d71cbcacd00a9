// Stand-in for Tencent LiteAV's video view (com.tencent.rtmp.ui.TXCloudVideoView): an empty frame
// where the player would render.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) { super(context); }

    public TXCloudVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onPause() {}

    public void stop(boolean clearLastFrame) {}
}
