/*
 * Acts as a bridge page that forwards loading-indicator requests to its host activity. showLoading
 * and hideLoading act only when the fragment sits in a SmallVideoActivity. Otherwise, including
 * when getActivity returns null because the fragment is detached, they do nothing.
 */
package com.nio.lego.widget.web.floatvideo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nio.lego.widget.web.contract.IBaseBridgePage;

public final class HolderFragment extends Fragment implements IBaseBridgePage {
    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        SmallVideoActivity smallVideoActivity = null;
        if (activity instanceof SmallVideoActivity) {
            smallVideoActivity = (SmallVideoActivity) activity;
        }
        if (smallVideoActivity != null) {
            smallVideoActivity.hideLoading();
        }
    }

    @Override
    public void setPullRefresh(boolean enable) {
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        SmallVideoActivity smallVideoActivity = null;
        if (activity instanceof SmallVideoActivity) {
            smallVideoActivity = (SmallVideoActivity) activity;
        }
        if (smallVideoActivity != null) {
            smallVideoActivity.showLoading();
        }
    }
}
