/*
 * Shows the users held in the shared view model, filtered by the keyword typed in the parent's
 * search bar. It keeps its own copy of the loaded users. On each keyword change it sets the "@
 * keyword" hint and reruns a case-insensitive nickname filter. The filter clears the adapter, adds
 * the matches and then appends a search-all row. Tapping a match returns it as the activity
 * result. Tapping the search-all row opens CommunitySearchAllActivity for the keyword, and a user
 * coming back from it is returned the same way.
 */
package com.nio.pe.niopower.community.article.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.CommunitySearchAllActivity;
import com.nio.pe.niopower.community.article.adapter.AtSearchAdapter;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.view.AtSearchItemDecoration;
import com.nio.pe.niopower.community.article.viewmodel.CommunityAtViewModel;
import com.nio.pe.niopower.coremodel.community.CommunityUser;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Display filtered user list
 * @see CommunityAtListFragment
 */
public class CommunityAtSearchListFragment extends Fragment {
    /**
     * Extra key under which returnSelectedUser puts the chosen user in the result intent.
     */
    public static final String RESULT_EXTRA = "result";

    private static final String SUGGESTION_TAG = "atSuggestion";
    /**
     * Request code for the search-all screen, checked again in onActivityResult.
     */
    private static final int REQUEST_CODE = 2;

    private CommunityAtViewModel viewModel;

    private AtSearchAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView searchHint;

    /**
     * Last keyword received from the view model; openSearchAll passes it to the search-all screen.
     */
    private String keyword = "";
    private List<ArticleUserWrapper> users = new ArrayList<>();
    /**
     * The filter run in progress. It is disposed when a newer keyword starts a run, so the old run
     * stops adding rows.
     */
    private Disposable searchDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(CommunityAtViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_at_search_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are built before the observers are attached, since onKeywordChanged writes
        // searchHint and uses the adapter.
        initView(view);
        initData();

        observeKeyword();
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.at_recyclerview);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new AtSearchAdapter(LayoutInflater.from(getContext()));
        adapter.observeSuggestionSelections()
                .subscribe(t -> returnSelectedUser(t));
        // The search-all row opens the search-all screen for the current keyword.
        adapter.observeSearchAllClicks()
                .subscribe(t -> openSearchAll(t));

        RecyclerView.ItemDecoration itemDecoration = AtSearchItemDecoration.createBuilder(getActivity())
                .setOrientation(1)
                .setDrawableRes(R.drawable.common_item_decoration_horizontal)
                .setPaddingStart(R.dimen.community_at_suggestion_item_left_offset)
                .build();
        ((AtSearchItemDecoration) itemDecoration).setLastDividerMode(2);
        recyclerView.addItemDecoration(itemDecoration, 0);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only replaces the copy; the filter does not rerun, so new users appear only after the next
     * keyword change.
     */
    private void onUsersLoaded(List<ArticleUserWrapper> users) {
        this.users.clear();
        this.users.addAll(users);
    }

    private void openSearchAll(Object object) throws Exception {
        Intent intent = CommunitySearchAllActivity.newIntent(getContext(), keyword);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * For example, keyword "an" sets the hint to "@ an" and filters by "an".
     */
    private void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        searchHint.setText("@ " + keyword);
        filterUsers(this.keyword);
    }

    /**
     * Runs on subscribe, before any match is added, so results from the previous keyword are
     * removed.
     */
    private void onSearchStart(Disposable disposable) throws Exception {
        adapter.clear();
    }

    /**
     * doOnComplete fires after every match has gone through addMatch, so the search-all row always
     * comes last and the list is refreshed once. An errored run skips it.
     */
    private void onSearchComplete() throws Exception {
        adapter.addSearchAllUser();
        adapter.notifyDataSetChanged();
    }

    /**
     * A missing account or empty nickname never matches. Both sides are lower-cased, so keyword
     * "AN" matches nickname "Anna".
     */
    private static boolean matchesKeyword(String keyword, ArticleUserWrapper wrapper) throws Exception {
        CommunityUser user = wrapper.getAccount();
        String nickName = user == null ? null : user.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            return false;
        } else {
            nickName = nickName.toLowerCase();
            keyword = keyword.toLowerCase();
            return nickName.contains(keyword);
        }
    }

    private void addMatch(ArticleUserWrapper wrapper) throws Exception {
        adapter.addItem(wrapper);
    }

    private static void ignoreSearchError(Throwable throwable) throws Exception {
    }

    private void observeKeyword() {
        viewModel.getKeyword()
            .observe(getViewLifecycleOwner(), keyword -> onKeywordChanged(keyword));
    }

    @SuppressLint("CheckResult")
    private void filterUsers(String keyword) {
        // An empty keyword leaves the current rows as they are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // Iterates over a copy of users, so onUsersLoaded replacing the list mid-run does not
        // affect this run.
        searchDisposable = Observable.fromIterable(new ArrayList<>(users))
            .compose(Rx2Helper.applyIoToMainThread())
            .doOnSubscribe(t -> onSearchStart(t))
            .doOnComplete(() -> onSearchComplete())
            .filter(t -> matchesKeyword(keyword, t))
            .subscribe(t -> addMatch(t), t -> ignoreSearchError(t));
    }

    private void returnSelectedUser(ArticleUserWrapper user) {
        viewModel.setSelectedUser(user);

        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA, user);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    private void initData() {
        viewModel.observeUsers(getContext().getApplicationContext())
            .observe(getViewLifecycleOwner(), users -> onUsersLoaded(users));
    }

    private void initView(View view) {
        searchHint = view.findViewById(R.id.tv_at_text);
        setupRecyclerView(view);
    }

    /**
     * Compares substring with string starting at offset, upper-casing each character pair. For
     * example, ("Hello", "LL", 2) compares two pairs and returns true. An offset below 0, or one
     * that would run past the end, returns false; for "Hello" and "LL", any offset above 5 - 2 = 3
     * fails.
     */
    public boolean regionMatchesIgnoreCase(String string, String substring, int offset)
    {
        int thisOffset = offset;
        int ooffset = 0;
        int pc = substring.length();
        if ((offset < 0) || (offset > string.length() - pc)) {
            return false;
        }
        while (--pc >= 0) {
            char c1 = Character.toUpperCase(string.charAt(thisOffset++));
            char c2 = Character.toUpperCase(substring.charAt(ooffset++));
            if (c1 != c2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search-all screen returns its pick under
        // CommunitySearchAllFragment.EXTRA_RESULT_USER.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            returnSelectedUser(data.getParcelableExtra(CommunitySearchAllFragment.EXTRA_RESULT_USER));
        }
    }
}
