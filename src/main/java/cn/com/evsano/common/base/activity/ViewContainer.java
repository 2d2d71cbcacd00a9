/*
 * A strategy for picking which ViewGroup an activity inflates its layout into; DEFAULT returns the
 * window's android.R.id.content view.
 */
package cn.com.evsano.common.base.activity;

import android.app.Activity;
import android.view.ViewGroup;

public interface ViewContainer {
    ViewContainer DEFAULT = new ViewContainer() {
        @Override
        public ViewGroup getContentContainer(Activity activity) {
            return activity.findViewById(android.R.id.content);
        }
    };

    ViewGroup getContentContainer(Activity activity);
}
