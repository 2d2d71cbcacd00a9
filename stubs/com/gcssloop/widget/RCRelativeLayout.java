// Stand-in for the rclayout library's RCRelativeLayout (com.gcssloop.widget): a RelativeLayout
// whose children are drawn inside its rounded corners (no radius is set by the callers here, so
// it lays out and draws as a RelativeLayout).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context) { super(context); }

    public RCRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
