/*
 * Shows the complete user list of the @ picker. It reads that list from a CommunityAtViewModel
 * scoped to the activity. Once the view exists, it builds the list, the side index bar and the
 * letter overlay, then observes the view model's users and loading state. Each non-empty list
 * replaces the local copy, the adapter rows and the items of both decorations. An empty list
 * switches to the empty image and text instead. Touching the index bar scrolls to the first user
 * whose index starts with the touched letter. Picking a user stores it in the view model, sets it
 * as the activity's OK result and goes back.
 */
package com.nio.pe.niopower.community.article.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.adapter.AtSearchAdapter;
import com.nio.pe.niopower.community.article.indexbar.SectionItemDecoration;
import com.nio.pe.niopower.community.article.indexbar.SideIndexBar;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.view.AtSearchItemDecoration;
import com.nio.pe.niopower.community.article.viewmodel.CommunityAtViewModel;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Display user list in the first page of @
 * @see CommunityAtListFragment
 */
public class CommunityAtAllListFragment extends Fragment {
    /**
     * Extra key under which returnSelectedUser puts the chosen user in the result intent.
     */
    public static final String RESULT_EXTRA = "result";

    private static final String AT_SUGGESTION_TAG = "atSuggestion";
    /**
     * The only request code onActivityResult acts on; it also needs a RESULT_OK result.
     */
    private static final int REQUEST_CODE_AT = 2;
    private CommunityAtViewModel viewModel;

    private ImageView emptyImage;
    private TextView emptyText;
    private AtSearchAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SideIndexBar sideIndexBar;
    private TextView overlayText;
    private ImageView searchIcon;
    private LoadingView loadingView;

    /**
     * Copy of the last non-empty user list, kept so scrollToSectionMatch can find a position for
     * an index letter.
     */
    private List<ArticleUserWrapper> users = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is the activity, so this instance is the one CommunityAtListFragment and
        // CommunityAtSearchListFragment also get.
        viewModel = new ViewModelProvider(getActivity()).get(CommunityAtViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_at_all_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initData();
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.at_recyclerview);
        loadingView = view.findViewById(R.id.loading_view);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new AtSearchAdapter(LayoutInflater.from(getContext()));
        adapter.observeSuggestionSelections()
                .subscribe(t -> returnSelectedUser(t));

        // The divider decoration is added at index 0 and the section decoration at index 1.
        // updateUsers reads them back by those indices and casts them, so this order must stay.
        RecyclerView.ItemDecoration itemDecoration = AtSearchItemDecoration.createBuilder(getActivity())
                .setOrientation(1)
                .setDrawableRes(R.drawable.common_item_decoration_horizontal)
                .setPaddingStart(R.dimen.community_at_suggestion_item_left_offset)
                .build();
        ((AtSearchItemDecoration) itemDecoration).setLastDividerMode(1);
        recyclerView.addItemDecoration(itemDecoration, 0);

        SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(getContext());
        recyclerView.addItemDecoration(sectionItemDecoration, 1);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs sideIndexBar, so setupIndexBar must run first, as initView does.
     */
    private void setupOverlay(View view) {
        overlayText = view.findViewById(R.id.cp_overlay);
        sideIndexBar.setHintView(overlayText);

        // Each touch on the bar reports a section label and its position in the bar.
        sideIndexBar.setOnIndexTouchedChangedListener((section, position) -> scrollToSectionMatch(section, position));
    }

    private void setupIndexBar(View view) {
        overlayText = view.findViewById(R.id.cp_overlay);
        searchIcon = view.findViewById(R.id.index_search_icon);
        sideIndexBar = view.findViewById(R.id.at_side_index_bar);
        // Both stay hidden until updateUsers receives a non-empty list.
        sideIndexBar.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
    }

    /**
     * If the adapter is missing or the list is empty, only visibility changes: the previous rows,
     * the local copy and the decoration items are left as they were.
     */
    private void updateUsers(List<ArticleUserWrapper> users) {
        if (adapter == null || users.isEmpty()) {
            sideIndexBar.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            // Both the copy and the adapter are cleared first, so a repeated emission replaces the
            // rows rather than appending to them.
            this.users.clear();
            adapter.clear();

            this.users.addAll(users);
            adapter.addItems(users);

            ((AtSearchItemDecoration) recyclerView.getItemDecorationAt(0)).setItems(users);
            ((SectionItemDecoration) recyclerView.getItemDecorationAt(1)).setItems(users);

            // Called after both decorations get the new items, so the redraw uses matching data.
            adapter.notifyDataSetChanged();

            recyclerView.setVisibility(View.VISIBLE);
            sideIndexBar.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early if the view is not set up yet; otherwise passes the state straight to
     * setStatue.
     */
    private void setLoadingState(Integer state) {
        if (loadingView == null) {
            return;
        }
        loadingView.setStatue(state);
    }

    /**
     * Position 0 on the bar jumps to the top of the list. Any other touch scans users for the
     * first index with the same first character as the section. For example, with indexes A, A, B
     * and section "B", the scan reaches i = 2 and scrolls there.
     */
    private void scrollToSectionMatch(String section, int position) {
        if (users == null || users.isEmpty()) {
            return;
        }

        if (position == 0 && scrollToPosition(0)) {
            return;
        }

        // Scroll to match the group name
        if (TextUtils.isEmpty(section)) {
            return;
        }

        // The loop stops at the first match that actually scrolled.
        int size = users.size();
        for (int i = 0; i < size; i++) {
            // Only the first character of each side is compared, and every user's index must have
            // at least one character or substring throws.
            if (TextUtils.equals(section.substring(0, 1), users.get(i).getIndex().substring(0, 1))) {
                if (scrollToPosition(i)) {
                    break;
                }
            }
        }
    }

    /**
     * Puts the item flush with the top edge (offset 0). Returns false only while layoutManager is
     * null.
     */
    private boolean scrollToPosition(int position) {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
            return true;
        }
        return false;
    }

    /**
     * The user is stored in the shared view model before the result intent is set and back is
     * pressed.
     */
    private void returnSelectedUser(ArticleUserWrapper user) {
        viewModel.setSelectedUser(user);

        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA, user);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    /**
     * Observed with the view lifecycle owner, so updates stop when this fragment's view is
     * destroyed.
     */
    private void initData() {
        viewModel.observeUsers(getContext())
            .observe(getViewLifecycleOwner(), users -> updateUsers(users));
        viewModel.getLoadingState()
            .observe(getViewLifecycleOwner(), state -> setLoadingState(state));
    }

    /**
     * The empty views are looked up first because updateUsers touches them. setupIndexBar then
     * runs before setupOverlay.
     */
    private void initView(View view) {
        emptyImage = view.findViewById(R.id.friends_empty_img);
        emptyText = view.findViewById(R.id.friends_empty_text);
        setupRecyclerView(view);
        setupIndexBar(view);
        setupOverlay(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A user picked on the search-all screen arrives under
        // CommunitySearchAllFragment.EXTRA_RESULT_USER and is returned the same way as a direct
        // tap.
        if (requestCode == REQUEST_CODE_AT && resultCode == Activity.RESULT_OK) {
            returnSelectedUser(data.getParcelableExtra(CommunitySearchAllFragment.EXTRA_RESULT_USER));
        }
    }
}
