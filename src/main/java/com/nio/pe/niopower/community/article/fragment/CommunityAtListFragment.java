/*
 * Hosts the @ picker's search bar and swaps two child fragments in fl_container: the full list and
 * the filtered list. Once the view exists, the full list is shown. Each debounced text change
 * writes the keyword to the shared view model. It then shows the full list for empty text and the
 * filtered list otherwise. Children are found by tag and hidden or shown rather than replaced, so
 * each keeps its state between switches.
 */
package com.nio.pe.niopower.community.article.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.view.CommunitySearchBar;
import com.nio.pe.niopower.community.article.viewmodel.CommunityAtViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CommunityAtListFragment extends Fragment {
    private CommunitySearchBar searchBar;
    private CommunityAtViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so both children get this instance.
        // observeUsers is called with the application context before any child exists, and its
        // return value is not used here.
        viewModel = new ViewModelProvider(getActivity()).get(CommunityAtViewModel.class);
        viewModel.observeUsers(getContext().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_at_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        switchFragment(CommunityAtAllListFragment.class);
    }

    /**
     * Hides whatever fragment fl_container currently reports. It then shows the child tagged with
     * the class's simple name, or creates and adds one if none exists. Any exception is printed
     * and swallowed, leaving the container unchanged.
     */
    private void switchFragment(Class fragmentClass) {
        Fragment target = null;
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment hide = fragmentManager
                    .findFragmentById(R.id.fl_container);

            if (hide != null) {
                transaction.hide(hide);
            }
            target = fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());
            if (target == null) {
                // Created by reflection, so the class needs a public no-argument constructor.
                target = (Fragment) fragmentClass.newInstance();
                transaction.add(R.id.fl_container, target, fragmentClass.getSimpleName());
            } else {
                transaction.show(target);
            }
            // Allows committing after state was saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void setupSearchBar(View view) {
        searchBar = view.findViewById(R.id.search_view);
        // A tap on cancel leaves the screen; errors from this stream are ignored.
        searchBar.cancelClicks()
                .subscribe(t -> { onBackClicked(t); }, t -> { handleCancelError(t); });

        // skipInitialValue drops the value emitted on subscribe, so the empty start text does not
        // trigger a switch. debounce passes on text only after 300 ms without changes. observeOn
        // returns to the main thread because debounce emits on its own scheduler.
        searchBar.textChangeEvents()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> { onTextChanged(t); }, t -> { handleTextError(t); });
    }

    private void onBackClicked(Object event) throws Exception {
        getActivity().onBackPressed();
    }

    private static void handleCancelError(Throwable throwable) throws Exception {
    }

    /**
     * The keyword is stored before the switch. Typing "li" shows the search list; clearing the
     * text back to "" shows the full list again.
     */
    private void onTextChanged(TextViewAfterTextChangeEvent event) throws Exception {
        Editable editable = event.editable();
        String keyword = editable.toString();
        viewModel.setKeyword(keyword);

        switchFragment(TextUtils.isEmpty(keyword) ? CommunityAtAllListFragment.class : CommunityAtSearchListFragment.class);
    }

    private static void handleTextError(Throwable throwable) throws Exception {
    }

    private void initView(View view) {
        setupSearchBar(view);
    }
}
