/*
 * Adds, removes and clears the views a container treats specially when handling touches.
 */
package com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout;

import android.view.View;

public interface IIgnoredViewController {
    void removeIgnoredView(View view);

    void addIgnoredView(View view);

    void clearIgnoredViews();
}
