package com.nio.gallery.ui.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment bound at construction to the activity or fragment that shows it; each dialog
 * names its own tag.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private FragmentActivity activity;
    private Fragment fragment;

    public BaseDialogFragment() {
    }

    public BaseDialogFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    public BaseDialogFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract String getDialogTag();

    public void showDialog() {
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager()
                : activity.getSupportFragmentManager();
        show(manager, getDialogTag());
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
