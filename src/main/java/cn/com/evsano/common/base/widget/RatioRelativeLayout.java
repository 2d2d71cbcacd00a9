package cn.com.evsano.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ratio layout of the evsano screens: height is width times the ratio.
 */
public class RatioRelativeLayout extends com.nio.pe.niopower.niopowerlibrary.ui.RatioRelativeLayout {

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
