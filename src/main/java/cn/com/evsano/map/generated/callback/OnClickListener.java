/*
 * Turns an Android view click into a call on Listener that also passes the viewId fixed at
 * construction, so one Listener can serve several views and tell them apart.
 */
package cn.com.evsano.map.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId, android.view.View v);
    }
}
