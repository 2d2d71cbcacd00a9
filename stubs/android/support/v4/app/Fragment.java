// Stand-in for the support library's Fragment (com.android.support:support-v4, not served).
package android.support.v4.app;

import android.os.Bundle;

/**
 * Stands in for the support library's Fragment (com.android.support:support-v4, not served), which
 * ARouter 1.5.2 tests a fragment route's instance against before giving it the route's extras.
 */
public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
