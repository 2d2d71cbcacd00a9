/*
 * Turns a View click into a call on Listener, passing the fixed position given at construction, so
 * one Listener can serve many views and tell them apart.
 */
package com.nio.pe.niopower.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int position;

    public interface Listener {
        void _internalCallbackOnClick(int position, View view);
    }

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener._internalCallbackOnClick(this.position, view);
    }
}
