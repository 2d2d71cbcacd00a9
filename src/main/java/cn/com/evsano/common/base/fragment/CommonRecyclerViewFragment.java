/*
 * Base fragment for a list screen with a swipe-refresh list, a loading view and an empty layout,
 * all taken from one fixed layout. onViewCreated binds the views and wires their listeners, then
 * runs the overridable init hooks, and finally triggers the first load. Every load path ends in
 * the subclass's loadData: the first load passes (false, true), pull-to-refresh and retry pass
 * (true, false), and load-more passes (false, false). The subclass reports the outcome back
 * through showContent, showError, showEmpty and setLoadMoreEnabled. The view fields are assigned
 * only in onViewCreated, so those show methods must not be called before it.
 */
package cn.com.evsano.common.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.evsano.common.base.widget.recyclerview.CommonRecyclerView;
import cn.com.evsano.common.base.widget.recyclerview.DividerItemDecoration;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;

public abstract class CommonRecyclerViewFragment<ADAPTER extends RecyclerView.Adapter> extends CommonBaseFragment {
    private FrameLayout navigationBarContainer;
    private FrameLayout emptyLayout;
    private IgnoredAbleSwipeRefreshLayout swipeRefreshLayout;
    private CommonRecyclerView recyclerView;
    private LoadingView loadingView;

    /**
     * Final so that every subclass uses the layout containing the ids that initView looks up.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.common_layout_recycler_view;
    }

    /**
     * Must run before the init hooks, because they receive the fields assigned here; a missing id
     * in the layout would leave a field null and fail at the first listener call below.
     */
    private void initView(View inflate) {
        navigationBarContainer = inflate.findViewById(R.id.navigation_bar_container);
        swipeRefreshLayout = inflate.findViewById(R.id.swipe_refresh_view);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        loadingView = inflate.findViewById(R.id.loading_view);
        emptyLayout = inflate.findViewById(R.id.empty_layout);

        // Load-more events from the list are routed through onLoadMore, so overriding that method
        // changes what reaching the bottom does.
        recyclerView.setOnLoadingListener(new CommonRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                CommonRecyclerViewFragment.this.onLoadMore();
            }
        });

        // getContext() is non-null here because onViewCreated only runs while the fragment is
        // attached.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.public_nio));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeRefresh();
            }
        });

        // Retry taps on the loading view go to retryLoad, which reuses the pull-to-refresh flags.
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
                retryLoad();
            }
        });

    }


    /**
     * 导航条
     */
    public void initNavigationBar(FrameLayout navigationBarContainer) {

    }


    /**
     * The decoration is built from the adapter before setAdapter is called; when
     * createItemDecoration returns null, no decoration is added.
     */
    public void initRecyclerView(CommonRecyclerView recyclerView) {
        recyclerView.setLayoutManager(createLayoutManager());
        ADAPTER adapter = createAdapter();
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration(adapter);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 创建 Adapter
     */
    public abstract ADAPTER createAdapter();

    /**
     * Default divider built from a drawable resource; override it and return null to get a list
     * with no divider.
     */
    public RecyclerView.ItemDecoration createItemDecoration(ADAPTER adapter) {
        return DividerItemDecoration.builder(getContext())
                .setDrawableRes(R.drawable.common_item_decoration_horizontal)
                .build();
    }

    /**
     * 创建 LayoutManager
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 结束下拉刷新
     */
    public void showContent() {
        // Stops the pull-to-refresh spinner, then passes state 1 to the same loading view that
        // showLoading drives with 0 and showError drives with 3.
        swipeRefreshLayout.setRefreshing(false);
        loadingView.setStatue(1);
    }

    public void setLoadMoreEnabled(boolean enable) {
        recyclerView.finishLoadMore(enable);
    }

    /**
     * 滑动到底部，上啦加载
     */
    public void onLoadMore() {
        // Flags (false, false) mark neither a refresh nor a first load, so loadData can tell a
        // load-more call apart from both.
        loadData(false, false);
    }

    /**
     * 加载失败，点击重试
     */
    public void retryLoad() {
        // Uses the same flags as onSwipeRefresh, so loadData cannot tell a retry from a
        // pull-to-refresh.
        loadData(true, false);
    }

    /**
     * 加载数据
     *
     * @param pullToRefresh true：下拉刷新
     * @param isFirstLoad   true：第一次加载
     */
    public abstract void loadData(boolean pullToRefresh, boolean isFirstLoad);

    public void onSwipeRefresh() {
        loadData(true, false);
    }

    public void initSwipeRefresh(IgnoredAbleSwipeRefreshLayout swipeRefreshLayout) {

    }

    /**
     * No other method of this class re-enables swipe refresh or hides the empty layout, so a
     * subclass leaving the empty state has to reset both itself.
     */
    public void showEmpty() {
        swipeRefreshLayout.setEnabled(false);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void initEmptyLayout(FrameLayout emptyLayout) {

    }

    /**
     * Stops the refresh spinner and passes state 3 to the loading view; a retry from that view
     * then comes back through retryLoad.
     */
    public void showError(String message) {
        swipeRefreshLayout.setRefreshing(false);
        loadingView.setStatue(3);
    }

    public void showLoading() {
        loadingView.setStatue(0);
    }

    /**
     * Overrides must call super, or the first loadData(false, true) never runs.
     */
    @CallSuper
    public void initData() {
        loadData(false, true);
    }


    /**
     * Order matters: views are bound first, each hook then receives its bound view, and initData
     * runs last so that the adapter and listeners exist before any data arrives.
     */
    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initNavigationBar(navigationBarContainer);
        initRecyclerView(recyclerView);
        initEmptyLayout(emptyLayout);
        initSwipeRefresh(swipeRefreshLayout);
        initData();
    }
}
