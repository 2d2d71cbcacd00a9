/*
 * Shows the contributors of one station group as a four-column grid, loaded page by page from the
 * API. onViewCreated reads the group id that newInstance stored in the arguments, wires the views,
 * then starts the first load. Pull-to-refresh, the loading view's retry action and scrolling to
 * the end all go through loadContributors, which shares the nextId cursor and the adapter's
 * contents. A refresh resets the cursor to 0, and the adapter is only cleared once a response
 * arrives. The loading view switches between loading, content and error states through the three
 * show methods.
 */
package cn.com.evsano.chargingpile.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.CommonBaseFragment;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargerStationContributorList;
import cn.com.evsano.chargingpile.data.model.Contributor;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.base.widget.recyclerview.CommonRecyclerView;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChargerStationContributorFragment extends CommonBaseFragment {

    private static final String GROUP_ID_KEY = "groupId";
    private static final int SPAN_COUNT = 4;
    /**
     * Maximum number of contributors asked for in one request.
     */
    private static final int PAGE_SIZE = 100;

    private IgnoredAbleSwipeRefreshLayout swipeRefreshLayout;
    private CommonRecyclerView recyclerView;
    private LoadingView loadingView;

    private String groupId;
    private ChargerStationContributorAdapter adapter;
    private List<Contributor> contributors = new ArrayList<>();
    /**
     * Start id sent with the next request; 0 asks for the first page, and each non-empty page
     * moves it past the last contributor received.
     */
    private int nextId = 0;

    /**
     * Use this factory so the group id reaches onViewCreated through the arguments bundle, which
     * the framework keeps when it recreates the fragment.
     */
    public static ChargerStationContributorFragment newInstance(String groupId) {
        ChargerStationContributorFragment fragment = new ChargerStationContributorFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID_KEY, groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_charger_station_contributor;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments groupId stays null and is still sent to the API as is.
        if (bundle != null) {
            groupId = bundle.getString(GROUP_ID_KEY);
        }
        initView(view);
        // Runs after initView because initData uses loadingView, which initView assigns.
        initData();
    }

    private void initData() {
        loadingView.setStatue(0);
        // First load: resets the cursor and shows the full loading state while the request is
        // subscribed.
        loadContributors(true, true);
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        adapter = new ChargerStationContributorAdapter(contributors);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadingListener(new CommonRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the cursor and the current items and shows no loading state.
                loadContributors(false, false);
            }
        });

        SwipeRefreshHelper.startRefresh(swipeRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from id 0 but leaves the old items on screen until the
                // response replaces them.
                loadContributors(true, false);
            }
        }, null);

        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
                loadContributors(true, false);
            }
        });
    }

    /**
     * refresh decides whether the cursor is reset, the adapter cleared and a failure shown as the
     * error screen; showLoading only controls the loading state at subscription.
     */
    private void loadContributors(boolean refresh, final boolean showLoading) {
        if (refresh) {
            nextId = 0;
        }
        PEApi.getChargerStationContributor(groupId, nextId, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<ChargerStationContributorList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (showLoading) {
                            showLoadingView();
                        }
                    }

                    @Override
                    public void onNext(ChargerStationContributorList chargerStationContributorList) {
                        swipeRefreshLayout.setRefreshing(false);

                        // Clearing here, not before the request, keeps the old list visible if the
                        // refresh fails.
                        if (refresh) {
                            adapter.clear();
                        }

                        if (chargerStationContributorList != null
                                && chargerStationContributorList.contributorList != null
                                && chargerStationContributorList.contributorList.size() > 0) {
                            adapter.addContributors(chargerStationContributorList.contributorList);
                            // Next cursor comes from the last item of the page, e.g. a page ending
                            // with contributor id 57 makes the next request start at 58.
                            int maxId = chargerStationContributorList.contributorList.get(
                                    chargerStationContributorList.contributorList.size() - 1).contributorId;
                            nextId = maxId + 1;
                        }

                        // hasNext tells the recycler view whether to keep offering load-more; a
                        // null response leaves that state unchanged.
                        if (chargerStationContributorList != null) {
                            recyclerView.finishLoadMore(chargerStationContributorList.hasNext);
                        }

                        showContent();
                    }

                    @Override
                    public void onError(int code, String errorMsg, String message, BaseResponse<?> errorResponse) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed refresh shows the error screen, whose retry calls
                        // loadContributors again; a failed load-more keeps the items already
                        // shown.
                        if (refresh) {
                            showError();
                        } else {
                            showContent();
                        }
                    }
                });

    }

    public void showContent() {
        loadingView.setStatue(1);
    }

    public void showError() {
        swipeRefreshLayout.setRefreshing(false);
        loadingView.setStatue(3);
    }

    public void showLoadingView() {
        loadingView.setStatue(0);
    }
}
