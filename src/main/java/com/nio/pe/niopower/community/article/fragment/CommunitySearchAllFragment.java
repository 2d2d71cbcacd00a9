/*
 * Pages through a server user search, on top of CommonRecyclerViewFragment's hooks. The keyword
 * comes from the activity intent under EXTRA_CONDITION. Each response string is decrypted with
 * AESUtils and parsed by Gson into a SearchUserResponse. The users are then wrapped and added to
 * the adapter, while hasNext turns load-more on or off and advances the offset. Tapping a user
 * puts it in the activity result under EXTRA_RESULT_USER and finishes the activity. Each request's
 * subscription is collected and disposed in onDestroy.
 */
package com.nio.pe.niopower.community.article.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.common.base.fragment.CommonRecyclerViewFragment;
import cn.com.evsano.common.base.views.EmptyView;
import cn.com.evsano.common.base.widget.recyclerview.CommonRecyclerView;
import cn.com.evsano.common.base.widget.recyclerview.DividerItemDecoration;

import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.api.response.SearchUserResponse;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.adapter.AtSearchAdapter;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.net.CommunityRequest;
import com.nio.pe.niopower.coremodel.community.CommunityUser;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.utils.AESUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommunitySearchAllFragment extends CommonRecyclerViewFragment {
    /**
     * The key the @ list fragments read in onActivityResult.
     */
    public static final String EXTRA_RESULT_USER = "resultBaseRecyclerAdapter";
    /**
     * Intent extra holding the search keyword, read in initData.
     */
    public static final String EXTRA_CONDITION = "condition";

    private String keyword;

    /**
     * Start index of the next page. It is reset to 0 on refresh and advanced by the page's size
     * only while hasNext is true.
     */
    private int offset = 0;
    private int pageSize = 20;

    private AtSearchAdapter adapter;

    /**
     * Gets each request's disposable from onRequestStart.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Finishes the activity directly, so the caller receives the result at once.
     */
    private void returnSelectedUser(ArticleUserWrapper user) throws Exception {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_USER, user);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * The loading view is shown only when withLoading is set.
     */
    private void onRequestStart(boolean withLoading, Disposable disposable) throws Exception {
        disposables.add(disposable);
        if (withLoading) {
            showLoading();
        }
    }

    private void onRequestComplete() throws Exception {
        showContent();
    }

    private void onRequestError(Throwable throwable) throws Exception {
        showError("");
    }

    /**
     * Load-more is enabled from hasNext before the page is handled. For example, a refresh that
     * returns 20 users with hasNext true moves offset from 0 to 20, so the next load asks from 20.
     * A last page with hasNext false leaves offset unchanged and disables load-more.
     */
    private void onSearchResponse(boolean refresh, String response) throws Exception {
        SearchUserResponse result = PeContext.getGson()
            .fromJson(AESUtils.decrypt(response), SearchUserResponse.class);
        boolean hasNext = result.getHasNext();
        setLoadMoreEnabled(hasNext);

        List<CommunityUser> users = result.getUserList();
        if (hasNext) {
            offset += users.size();
        }

        if (refresh) {
            adapter.clear();
        }

        // An empty page shows the empty view and adds nothing.
        if (users.isEmpty()) {
            showEmpty();
            return;
        }

        adapter.addItems(wrapUsers(users));
        adapter.notifyDataSetChanged();
    }

    private List<ArticleUserWrapper> wrapUsers(List<CommunityUser> users) {
        List<ArticleUserWrapper> wrappers = new ArrayList<>();
        for (CommunityUser user : users) {
            ArticleUserWrapper wrapper = new ArticleUserWrapper(user, "");
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    @Override
    public void initEmptyLayout(FrameLayout emptyLayout) {
        EmptyView emptyView = new EmptyView(getContext(), null);
        emptyView.setTip(R.string.community_search_no_user);
        // The numbers are passed as they are to EmptyView; their units are set by that class.
        emptyView.setTopMargin(150.0F);
        emptyView.setTipTextSize(15.0F);
        emptyLayout.addView(emptyView);
    }

    @Override
    public void initRecyclerView(CommonRecyclerView recyclerView) {
        // The background is set before the base setup runs.
        recyclerView.setBackgroundColor(Color.WHITE);
        super.initRecyclerView(recyclerView);
    }

    @SuppressLint("CheckResult")
    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new AtSearchAdapter(LayoutInflater.from(getContext()));
        adapter.observeSuggestionSelections()
                .subscribe(t -> returnSelectedUser(t));

        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(RecyclerView.Adapter adapter) {
        return DividerItemDecoration.builder(getContext())
                .setOrientation(1)
                .setDrawableRes(R.drawable.common_item_decoration_horizontal)
                .setPaddingStartRes(R.dimen.community_at_suggestion_item_left_offset)
                .build();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData(boolean refresh, boolean withLoading) {
        // A refresh restarts paging from the first result.
        if (refresh) {
            offset = 0;
        }

        // onRequestComplete runs before onSearchResponse, so the content view is shown first and
        // an empty page can still switch to the empty view. An exception thrown while decrypting
        // or parsing in doOnNext travels downstream to doOnError and shows the error view. The
        // final error consumer then swallows it.
        NioPowerNetwork.getInstance()
            .create(CommunityRequest.class)
            .searchAll(keyword, offset, pageSize)
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .doOnSubscribe(disposable -> onRequestStart(withLoading, disposable))
            .doOnNext(t -> onRequestComplete())
            .doOnNext(t -> onSearchResponse(refresh, t))
            .doOnError(throwable -> onRequestError(throwable))
            .subscribe(t -> { }, t -> ignoreSearchError(t));
    }

    private static void ignoreSearchError(Throwable throwable) throws Exception {
    }

    @Override
    public void initData() {
        // Read before super.initData so the keyword is set before the base class's initData runs.
        keyword = getActivity().getIntent().getStringExtra(EXTRA_CONDITION);
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running so its callbacks no longer touch the destroyed
        // fragment.
        disposables.dispose();
    }
}
