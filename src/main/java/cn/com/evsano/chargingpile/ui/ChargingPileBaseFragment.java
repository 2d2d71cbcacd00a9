/*
 * Base fragment that inflates the layout from getLayoutId() and acts as a click listener. Clicks
 * reach onItemClick only when more than clickInterval milliseconds (1000) have passed since the
 * last forwarded click. Subclasses register the fragment itself as the listener on their views.
 */
package cn.com.evsano.chargingpile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class ChargingPileBaseFragment extends Fragment implements View.OnClickListener {
    private long clickInterval = CLICK_INTERVAL;

    private long lastClickTime = 0;

    public static final int CLICK_INTERVAL = 1000;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Clicks at 1500 and 2200 ms
        // are 700 apart, which is not more than 1000, so the second is dropped. One timestamp is
        // shared by every view that uses this listener.
        if (currentClickTime - lastClickTime > clickInterval) {
            lastClickTime = currentClickTime;
            onItemClick(v);
        }
    }

    public abstract void onItemClick(View v);
    @LayoutRes
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
