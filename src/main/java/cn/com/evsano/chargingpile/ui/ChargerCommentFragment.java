/*
 * Shows a charging resource's reviews in two panels, owner comments and expert feedback. Each
 * panel has its own pull-to-refresh, load-more, loading view, empty view and tag summary.
 * onViewCreated reads the arguments, initView binds the views and listeners, and initData requests
 * the first page of both lists and shows one panel. Each request pages by an offset string taken
 * from the last returned comment_index, reports the total to the host activity and redraws the tag
 * grid. When a comment id was passed, the entry panel loads through a "highest" endpoint that can
 * toast a deleted comment and open a one-time high-quality dialog.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.CommonBaseFragment;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargerComment;
import cn.com.evsano.chargingpile.data.model.ChargerCommentList;
import cn.com.evsano.chargingpile.data.model.ChargerStationFeedbackList;
import cn.com.evsano.chargingpile.data.model.ChargingPileEvalutionItemModel;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.base.widget.recyclerview.CommonRecyclerView;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;
import com.nio.pe.niopower.qos.TouchQos;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Built through newInstance or newInstanceWithComment so that onViewCreated finds its arguments.
 * The owner and feedback code paths mirror each other step for step, each with its own views,
 * adapter, offset and request methods, so a change to one usually needs the same change in the
 * other.
 */
public class ChargerCommentFragment extends CommonBaseFragment {

    /**
     * Argument keys written by the two factory methods and read back in onViewCreated; both sides
     * must use these same constants.
     */
    private static final String ARG_RESOURCE_ID = "resource_id";
    private static final String ARG_HAS_VEHICLE_OWNER_COMMENT = "hasVehicleOwnerComment";
    private static final String ARG_HAS_FEEDBACK = "hasFeedback";
    private static final String ARG_IS_FEEDBACK_CLICK = "isFeedbackClick";
    private static final String ARG_COMMENT_ID = "comment_id";
    private static final String ARG_SOURCE_TYPE = "source_type";

    /**
     * Sent with every list request; it is set only from the arguments, so it stays null if the
     * fragment has none.
     */
    private String resourceId;
    private boolean hasVehicleOwnerComment;
    private boolean hasFeedback;
    /**
     * Chooses which panel initData shows and, when a comment id is present, which list goes
     * through a highest-comment endpoint instead of normal paging.
     */
    private boolean isFeedbackClick;

    // 评论ID
    private String highlightCommentId;
    /**
     * onViewCreated overwrites this whenever arguments exist, with null if the key is absent, so
     * the default lasts only without arguments; only the highest-comment requests send it.
     */
    private String sourceType = "link"; // 默认来源类型

    // 车主评论相关字段
    private IgnoredAbleSwipeRefreshLayout ownerRefreshLayout;
    private CommonRecyclerView ownerRecyclerView;
    private LoadingView ownerLoadingView;
    private RelativeLayout ownerEmptyLayout;
    private RelativeLayout ownerEvaluationGroup;
    private RelativeLayout ownerCommentLayout;

    // 专家反馈相关字段
    private IgnoredAbleSwipeRefreshLayout feedbackRefreshLayout;
    private CommonRecyclerView feedbackRecyclerView;
    private LoadingView feedbackLoadingView;
    private RelativeLayout feedbackEmptyLayout;
    private RelativeLayout feedbackEvaluationGroup;
    private RelativeLayout feedbackCommentLayout;

    /**
     * Each adapter is built over its own list below and is cleared on a successful refresh and
     * appended to on every page.
     */
    private ChargerCommentAdapter ownerCommentAdapter;
    private ChargerCommentAdapter feedbackCommentAdapter;

    private List<ChargerComment> ownerComments = new ArrayList<>();
    private List<ChargerComment> feedbackComments = new ArrayList<>();

    // 车主评论分页相关字段
    private String ownerCommentOffset = "0";
    /**
     * Page length for all four list endpoints; the next offset comes from the returned
     * comment_index, not from adding this size.
     */
    private static final int PAGE_SIZE = 10;

    // 专家反馈分页相关字段
    private String feedbackOffset = "0";

    /**
     * Pixel values set in initView from 5dp and 15dp; they are 0 until then, and the tag-grid
     * width and row math read them.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    /**
     * Stays true until highlightComment opens the dialog once; later pages and reloads of the same
     * fragment then skip the dialog.
     */
    private boolean highQualityDialogPending = true;

    /**
     * Opens the high-quality dialog for the requested comment only if every gate passes in order:
     * the launch intent's data has showHighComment equal to "1", isValidIntentPath agrees, the
     * dialog has not been shown yet, the page just loaded holds a comment with that id, and that
     * comment is flagged high quality. Both highest-comment callbacks call this after updating
     * their list.
     */
    private void highlightComment(List<ChargerComment> ChargerCommentList, String commentId) {
        if(getActivity() == null) {
            return;
        }
        if(getActivity().getIntent() == null) {
            return;
        }
        if(getActivity().getIntent().getData() == null) {
            return;
        }
        Uri uri = getActivity().getIntent().getData();
        if (uri == null) {
            return;
        }
        String param = uri.getQueryParameter("showHighComment");
        if (!"1".equals(param)) {
            // 判断 showHighComment 是否等于指定值
            return;
        }
        if (!isValidIntentPath()) {
            return;
        }

        // Also stops here when a callback's page came back without a list.
        if (!highQualityDialogPending || ChargerCommentList == null) {
            return;
        }
        ChargerComment highlightComment;
        highlightComment = null;
        for (ChargerComment comment : ChargerCommentList) {
            // Only the page just loaded is searched, not the whole adapter, so a target that came
            // on an earlier page is not found on a later load-more.
            if (comment.commentId.equals(commentId)) {
                highlightComment = comment;
                break;
            }
        }
        if (highlightComment == null) {
            return;
        }
        if (!highlightComment.isHighQualityComment) {
            return;
        }
        // Cleared before the dialog opens so that a later callback, such as the next page, cannot
        // open a second one.
        highQualityDialogPending = false;
        HighQualityCommentShowyDialogFragment fragment = HighQualityCommentShowyDialogFragment.createInstance(highlightComment, resourceId);
        fragment.show(getParentFragmentManager(), "");
    }

    // 车主评论接口调用
    private void fetchOwnerComments(final boolean isRefresh, final boolean isShowLoading) {

        // Loads one page of owner comments from the normal endpoint. A refresh restarts the offset
        // at "0" and clears the adapter when the reply arrives; a load-more keeps the current
        // offset and appends. The callback then reports the total, redraws the tag grid, passes
        // hasNext to the list and toggles the empty view.
        if (isRefresh) {
            ownerCommentOffset = "0";
        }

        // The offset is read when the request is built, so two overlapping calls would both send
        // the same value.
        PEApi.getChargerComment(resourceId, ownerCommentOffset, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<ChargerCommentList>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Only the first load and reloadAllComments pass true; pull-to-refresh,
                        // retry and load-more pass false and leave the loading view as it is.
                        if (isShowLoading) {
                            showOwnerLoading();
                        }
                    }

                    @Override
                    public void onNext(ChargerCommentList data) {
                        // Stops the pull-to-refresh spinner whether or not the page holds any
                        // rows.
                        ownerRefreshLayout.setRefreshing(false);

                        // The adapter is cleared only on success, so a failed refresh keeps the
                        // old rows behind the error state.
                        if (isRefresh) {
                            // 刷新时清空adapter
                            ownerCommentAdapter.clear();
                        }

                        // 解析评论列表
                        if (data != null && data.comment_list != null && data.comment_list.size() > 0) {
                            // 添加评论数据到adapter
                            ownerCommentAdapter.addComments(data.comment_list);
                            // 设置下次加载的offset为最后一条评论的comment_index + 1
                            int lastIndex = data.comment_list.size() - 1;
                            // Example: if the last comment has comment_index "19", the next
                            // request starts at offset "20"; the index is parsed as a decimal int.
                            String lastCommentIndex = data.comment_list.get(lastIndex).comment_index;
                            int nextOffset = Integer.parseInt(lastCommentIndex) + 1;
                            ownerCommentOffset = String.valueOf(nextOffset);
                        }

                        //解析total评论总数
                        if (data.commentTotal != null && !data.commentTotal.isEmpty()) {
                            setOwnerCommentTotal(data.commentTotal);
                        } else {
                            setOwnerCommentTotal("0");
                        }

                        //解析built-in评论评价
                        if (data.commentSummary != null && data.commentSummary.tags != null) {
                            renderEvaluationTags(data.commentSummary.tags, ownerEvaluationGroup);
                        }


                        // The server's hasNext is handed to the list to end this load-more and
                        // decide whether more pages can be requested.
                        ownerRecyclerView.finishLoadMore(data.hasNext);

                        hideOwnerLoading();

                        // 控制空态显示
                        if ("0".equals(ownerCommentOffset)) {
                            ownerEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            ownerEmptyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String resultCode, String details, BaseResponse<?> response) {
                        ownerRefreshLayout.setRefreshing(false);

                        // A failed refresh puts the loading view into the status that
                        // showOwnerError sets, where its retry listener reloads; a failed
                        // load-more only hides the loading view.
                        if (isRefresh) {
                            showOwnerError();
                        } else {
                            hideOwnerLoading();
                        }
                    }
                });
    }

    /**
     * Sets the owner loading view to the same status showOwnerLoading uses before the first
     * requests start, then chooses the visible panel. Must run after initView because it uses the
     * bound views and listeners.
     */
    private void initData() {
        ownerLoadingView.setStatue(0);
        loadAllComments(true, true);
        //根据isFeedbackClick判断是否显示专家反馈
        if (isFeedbackClick) {
            showFeedbackLayout();
        } else {
            showOwnerLayout();
        }
    }

    /**
     * Binds both panels' views, gives each list a layout manager and adapter, and wires load-more,
     * pull-to-refresh and retry to refreshOwnerComments or refreshFeedbackComments. Load-more
     * passes isRefresh false to keep the offset; pull-to-refresh and retry pass true to restart at
     * "0".
     */
    private void initView(View rootView) {
        // Converted from dp to pixels; at a density of 3 these give 15 px and 45 px.
        horizontalSpacing = DisplayUtil.dpToPx(getContext(), 5f);
        verticalSpacing = DisplayUtil.dpToPx(getContext(), 15f);
        // 初始化车主评论相关view
        ownerRefreshLayout = rootView.findViewById(R.id.swipe_refresh_view);
        ownerRecyclerView = rootView.findViewById(R.id.recycler_view);
        ownerLoadingView = rootView.findViewById(R.id.loading_view);
        ownerEmptyLayout = rootView.findViewById(R.id.empty_layout);
        ownerEvaluationGroup = rootView.findViewById(R.id.owner_comment_evalutaion_group);

        // 初始化专家反馈相关view
        feedbackRefreshLayout = rootView.findViewById(R.id.swipe_refresh_view_feedback);
        feedbackRecyclerView = rootView.findViewById(R.id.recycler_view_feedback);
        feedbackLoadingView = rootView.findViewById(R.id.loading_view_feedback);
        feedbackEmptyLayout = rootView.findViewById(R.id.empty_layout_feedback);
        feedbackEvaluationGroup = rootView.findViewById(R.id.feedback_comment_evalutaion_group);

        // 初始化布局容器
        ownerCommentLayout = rootView.findViewById(R.id.rl_vehicle_owner_comment);
        feedbackCommentLayout = rootView.findViewById(R.id.rl_feedback_comment);

        // 设置RecyclerView的LayoutManager
        ownerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        feedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 初始化车主评论Adapter
        ownerCommentAdapter = new ChargerCommentAdapter(ownerComments, 0);
        ownerRecyclerView.setAdapter(ownerCommentAdapter);

        // 添加头部布局到专家反馈列表
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.charging_pile_feedback_header, null);
        // Only the feedback list gets the header, and it is added before that list's adapter is
        // set.
        feedbackRecyclerView.addHeaderView(headerView);

        // 初始化专家反馈Adapter
        feedbackCommentAdapter = new ChargerCommentAdapter(feedbackComments, 1);
        feedbackRecyclerView.setAdapter(feedbackCommentAdapter);

        // 车主评论加载更多监听
        ownerRecyclerView.setOnLoadingListener(new CommonRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多数据
                refreshOwnerComments(false, false);
            }
        });

        // 车主评论下拉刷新
        SwipeRefreshHelper.startRefresh(ownerRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                refreshOwnerComments(true, false);
            }
        }, null);

        // Retry from the error state reloads from the first page without switching to the loading
        // status, the same as pull-to-refresh.
        ownerLoadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
                refreshOwnerComments(true, false);
            }
        });

        feedbackRecyclerView.setOnLoadingListener(new CommonRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多数据
                refreshFeedbackComments(false, false);
            }
        });

        // 专家反馈下拉刷新
        SwipeRefreshHelper.startRefresh(feedbackRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                refreshFeedbackComments(true, false);
            }
        }, null);

        feedbackLoadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
                refreshFeedbackComments(true, false);
            }
        });
    }

    /**
     * Routes owner reloads and load-mores. With a comment id, the highest endpoint is used only
     * when the owner panel was the entry (isFeedbackClick false); otherwise normal paging is used,
     * matching the routing in loadAllComments.
     */
    private void refreshOwnerComments(Boolean isRefresh, Boolean isShowLoading) {
        // 检查是否有评论ID，如果有则只加载指定的评论
        if (highlightCommentId != null && !highlightCommentId.isEmpty()) {
            if (isFeedbackClick) {
                //当规则是点击“专家点评”时则特殊处理
                fetchOwnerComments(isRefresh, isShowLoading);
            } else {
                fetchHighestOwnerComment(isRefresh, isShowLoading, highlightCommentId, sourceType);
            }
        } else {
            // 正常的分页加载
            fetchOwnerComments(isRefresh, isShowLoading);
        }
    }

    /**
     * First load of both lists. With a comment id, the entry panel's list uses its highest
     * endpoint and the other list normal paging, so only one list can toast a deleted comment or
     * open the dialog. Without an id both use normal paging. Both requests are in flight at once
     * and may finish in either order.
     */
    private void loadAllComments(Boolean isRefresh, Boolean isShowLoading) {
        if (highlightCommentId != null && !highlightCommentId.isEmpty()) {
            // Clears any feedback refresh spinner before the requests start; done only in the
            // comment-id case.
            feedbackRefreshLayout.setRefreshing(false);
            if (isFeedbackClick) {
                fetchHighestFeedbackComment(isRefresh, isShowLoading, highlightCommentId, sourceType);
                fetchOwnerComments(isRefresh, isShowLoading);
            } else {
                fetchHighestOwnerComment(isRefresh, isShowLoading, highlightCommentId, sourceType);
                fetchFeedbackComments(isRefresh, isShowLoading);
            }
        } else {
            fetchOwnerComments(isRefresh, isShowLoading);
            fetchFeedbackComments(isRefresh, isShowLoading);
        }
    }

    // 专家反馈接口调用
    private void fetchFeedbackComments(final boolean isRefresh, final boolean isShowLoading) {
        // Feedback counterpart of fetchOwnerComments: it uses the station-feedback endpoint and
        // feedbackOffset, and it reports its total through setFeedbackTotal instead of
        // setOwnerCommentTotal.
        if (isRefresh) {
            feedbackOffset = "0";
        }

        PEApi.getChargerStationFeedback(resourceId, feedbackOffset, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<ChargerStationFeedbackList>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (isShowLoading) {
                            showFeedbackLoading();
                        }
                    }

                    @Override
                    public void onNext(ChargerStationFeedbackList data) {
                        feedbackRefreshLayout.setRefreshing(false);

                        if (isRefresh) {
                            // 刷新时清空adapter
                            feedbackCommentAdapter.clear();
                        }

                        // 解析专家评论列表
                        if (data != null && data.comment_list != null && data.comment_list.size() > 0) {
                            // 添加评论数据到adapter
                            feedbackCommentAdapter.addComments(data.comment_list);
                            // 设置下次加载的offset为最后一条评论的comment_index + 1
                            if (data.comment_list != null && !data.comment_list.isEmpty()) {
                                int lastIndex = data.comment_list.size() - 1;
                                String lastCommentIndex = data.comment_list.get(lastIndex).comment_index;
                                int nextOffset = Integer.parseInt(lastCommentIndex) + 1;
                                feedbackOffset = String.valueOf(nextOffset);
                            }
                        }

                        //解析total评论总数
                        if (data.feedbackTotal != null && !data.feedbackTotal.isEmpty()) {
                            setFeedbackTotal(data.feedbackTotal);
                        } else {
                            setFeedbackTotal("0");
                        }

                        //解析built-in评论评价
                        if (data.commentSummary != null && data.commentSummary.tags != null) {
                            renderEvaluationTags(data.commentSummary.tags, feedbackEvaluationGroup);
                        }

                        feedbackRecyclerView.finishLoadMore(data.hasNext);

                        hideFeedbackLoading();

                        // 控制空态显示
                        if ("0".equals(feedbackOffset)) {
                            feedbackEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            feedbackEmptyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String resultCode, String details, BaseResponse<?> response) {
                        feedbackRefreshLayout.setRefreshing(false);

                        if (isRefresh) {
                            showFeedbackError();
                        } else {
                            hideFeedbackLoading();
                        }
                    }
                });
    }

    /**
     * With a comment id and the feedback panel as entry, reloads and load-mores go through the
     * highest feedback endpoint; otherwise normal feedback paging is used.
     */
    private void refreshFeedbackComments(Boolean isRefresh, Boolean isShowLoading) {
        // 检查是否有评论ID，如果有则只加载指定的评论
        if (highlightCommentId != null && !highlightCommentId.isEmpty()) {
            if (isFeedbackClick) {
                fetchHighestFeedbackComment(isRefresh, isShowLoading, highlightCommentId, sourceType);
            } else {
                fetchFeedbackComments(isRefresh, isShowLoading);
            }
        } else {
            // 正常的分页加载
            fetchFeedbackComments(isRefresh, isShowLoading);
        }
    }

    // 指定最高车主评论接口调用
    private void fetchHighestOwnerComment(final boolean isRefresh, final boolean isShowLoading, String commentId, String sourceType) {
        // Like fetchOwnerComments, but the endpoint also receives the requested comment id and
        // source type. After clearing on refresh it runs the deletion check, then does the usual
        // list, total, tag, hasNext and empty-view updates, and finally offers the high-quality
        // dialog for this page. Load-mores also come here and send the advanced offset.
        if (isRefresh) {
            ownerCommentOffset = "0";
        }

        PEApi.getChargerHighestComment(resourceId, ownerCommentOffset, PAGE_SIZE, commentId, sourceType)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<ChargerCommentList>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (isShowLoading) {
                            showOwnerLoading();
                        }
                    }

                    @Override
                    public void onNext(ChargerCommentList data) {
                        ownerRefreshLayout.setRefreshing(false);

                        if (isRefresh) {
                            // 刷新时清空adapter
                            ownerCommentAdapter.clear();
                        }

                        // Must run before the offset is advanced below, because the check treats
                        // "0" as the first page; if the first page returned ten rows ending at
                        // index "9", the offset would already be "10" and the check would never
                        // fire.
                        checkOwnerCommentDeleted(commentId, data, ownerCommentOffset);
                        // 解析评论列表
                        if (data != null && data.comment_list != null && data.comment_list.size() > 0) {
                            // 添加评论数据到adapter
                            ownerCommentAdapter.addComments(data.comment_list);
                            // 设置下次加载的offset为最后一条评论的comment_index + 1
                            int lastIndex = data.comment_list.size() - 1;
                            String lastCommentIndex = data.comment_list.get(lastIndex).comment_index;
                            int nextOffset = Integer.parseInt(lastCommentIndex) + 1;
                            ownerCommentOffset = String.valueOf(nextOffset);
                        }

                        //解析total评论总数
                        if (data.commentTotal != null && !data.commentTotal.isEmpty()) {
                            setOwnerCommentTotal(data.commentTotal);
                        } else {
                            setOwnerCommentTotal("0");
                        }

                        //解析built-in评论评价
                        if (data.commentSummary != null && data.commentSummary.tags != null) {
                            renderEvaluationTags(data.commentSummary.tags, ownerEvaluationGroup);
                        }

                        // 更新上拉加载是否还有更多数据
                        ownerRecyclerView.finishLoadMore(data.hasNext);

                        hideOwnerLoading();

                        // 控制空态显示
                        if ("0".equals(ownerCommentOffset)) {
                            ownerEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            ownerEmptyLayout.setVisibility(View.GONE);
                        }

                        // 处理高优评论弹窗逻辑
                        highlightComment(data.comment_list, commentId);
                    }

                    @Override
                    public void onError(int code, String resultCode, String details, BaseResponse<?> response) {
                        ownerRefreshLayout.setRefreshing(false);

                        if (isRefresh) {
                            showOwnerError();
                        } else {
                            hideOwnerLoading();
                        }
                    }
                });
    }

    /**
     * On the first page only, shows the deleted-comment toast when the page is empty or its first
     * comment's id differs from the requested one, so the requested comment is expected first.
     * Later pages never toast. Any exception, such as a first comment without an id, is reported
     * through TouchQos under a fixed tag instead of reaching the callback. The offset parameter
     * shadows the field, so the value passed in is the one checked.
     */
    private void checkOwnerCommentDeleted(String requestedCommentId,
                                          ChargerCommentList data,
                                          String ownerCommentOffset) {
        try {

            if (ownerCommentOffset.equals("0")) {
                // 第一页，检查是否是可删除的逻辑 //如果评论是被删除状态则提示文案
                if (data != null && data.comment_list != null && data.comment_list.size() > 0) {

                    // Example: requested id "abc" with first comment "xyz" shows the toast, yet
                    // the page's rows are still added afterwards.
                    ChargerComment firstComment = data.comment_list.get(0);
                    if (!firstComment.commentId.equals(requestedCommentId)) {
                        ToastUtil.showToast("评论已删除");
                    }
                } else {
                    ToastUtil.showToast("评论已删除");
                }
            }
        } catch (Exception e) {
            TouchQos.reportThrowable("cat135",e);
        }
    }

    // 指定最高专家反馈接口调用
    private void fetchHighestFeedbackComment(final boolean isRefresh, final boolean isShowLoading, String commentId, String sourceType) {
        // Feedback counterpart of fetchHighestOwnerComment with the same order: reset the offset,
        // clear, check for deletion, update the list and counts, then offer the dialog.
        if (isRefresh) {
            feedbackOffset = "0";
        }

        PEApi.getChargerStationHighestFeedback(resourceId, feedbackOffset, PAGE_SIZE, commentId, sourceType)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ConsumerObserver<ChargerStationFeedbackList>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (isShowLoading) {
                            showFeedbackLoading();
                        }
                    }

                    @Override
                    public void onNext(ChargerStationFeedbackList data) {
                        feedbackRefreshLayout.setRefreshing(false);

                        if (isRefresh) {
                            // 刷新时清空adapter
                            feedbackCommentAdapter.clear();
                        }

                        // Runs before feedbackOffset is advanced for the same first-page reason as
                        // the owner check.
                        checkFeedbackDeleted(commentId, data, feedbackOffset);

                        // 解析专家评论列表
                        if (data != null && data.comment_list != null && data.comment_list.size() > 0) {
                            // 添加评论数据到adapter
                            feedbackCommentAdapter.addComments(data.comment_list);
                            // 设置下次加载的offset为最后一条评论的comment_index + 1
                            int lastIndex = data.comment_list.size() - 1;
                            String lastCommentIndex = data.comment_list.get(lastIndex).comment_index;
                            int nextOffset = Integer.parseInt(lastCommentIndex) + 1;
                            feedbackOffset = String.valueOf(nextOffset);
                        }

                        //解析total评论总数
                        if (data.feedbackTotal != null && !data.feedbackTotal.isEmpty()) {
                            setFeedbackTotal(data.feedbackTotal);
                        } else {
                            setFeedbackTotal("0");
                        }

                        //解析built-in评论评价
                        if (data.commentSummary != null && data.commentSummary.tags != null) {
                            renderEvaluationTags(data.commentSummary.tags, feedbackEvaluationGroup);
                        }


                        feedbackRecyclerView.finishLoadMore(data.hasNext);

                        hideFeedbackLoading();

                        // 控制空态显示
                        if ("0".equals(feedbackOffset)) {
                            feedbackEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            feedbackEmptyLayout.setVisibility(View.GONE);
                        }

                        // 处理高优评论弹窗逻辑
                        highlightComment(data.comment_list, commentId);
                    }

                    @Override
                    public void onError(int code, String resultCode, String details, BaseResponse<?> response) {
                        feedbackRefreshLayout.setRefreshing(false);

                        if (isRefresh) {
                            showFeedbackError();
                        } else {
                            hideFeedbackLoading();
                        }
                    }
                });
    }

    /**
     * Feedback version of checkOwnerCommentDeleted with the same first-page rule and the same
     * toast; exceptions are reported under a different tag.
     */
    private void checkFeedbackDeleted(String commentId, ChargerStationFeedbackList data, String feedbackOffset) {
        try {
            if (feedbackOffset.equals("0")) {
                if (data != null && data.comment_list != null && data.comment_list.size() > 0) {
                    // 确保评论列表存在且有反馈数据
                    ChargerComment firstComment = data.comment_list.get(0);
                    // 检查第一条评论是否是与commentId匹配的评论
                    if (!firstComment.commentId.equals(commentId)) {
                        // 如果不是目标评论，则提示评论已删除
                        ToastUtil.showToast("评论已删除");
                    }
                } else {
                    // 如果评论列表为空或反馈对象为空，则提示评论已删除
                    ToastUtil.showToast("评论已删除");
                }
            }

        } catch (Exception e) {
            TouchQos.reportThrowable("cat134", e);
        }
    }

    /**
     * Stops the spinner and sets the loading view's error status, whose retry listener from
     * initView reloads the owner list from "0".
     */
    private void showOwnerError() {
        ownerRefreshLayout.setRefreshing(false);
        ownerLoadingView.setStatue(3);
    }

    private void showFeedbackError() {
        feedbackRefreshLayout.setRefreshing(false);
        feedbackLoadingView.setStatue(3);
    }

    /**
     * These four methods only switch a panel's loading view between statuses; hiding uses the same
     * status after success and after a failed load-more.
     */
    public void hideFeedbackLoading() {
        feedbackLoadingView.setStatue(1);
    }

    public void hideOwnerLoading() {
        ownerLoadingView.setStatue(1);
    }

    public void showFeedbackLoading() {
        feedbackLoadingView.setStatue(0);
    }

    public void showOwnerLoading() {
        ownerLoadingView.setStatue(0);
    }

    /**
     * Toggles only container visibility; no request is made, and the hidden panel keeps its loaded
     * rows, offset and scroll state.
     */
    public void showFeedbackLayout() {
        ownerCommentLayout.setVisibility(View.GONE);
        feedbackCommentLayout.setVisibility(View.VISIBLE);
    }

    public void showOwnerLayout() {
        ownerCommentLayout.setVisibility(View.VISIBLE);
        feedbackCommentLayout.setVisibility(View.GONE);
    }

    /**
     * Public full reload with the same routing as loadAllComments, but with refresh and the
     * loading status forced on, so both lists restart at "0" and the deletion check can toast
     * again. The dialog does not reopen once shown, because highQualityDialogPending stays false.
     */
    public void reloadAllComments() {
        // 检查是否有评论ID，如果有则只加载指定的评论
        if (highlightCommentId != null && !highlightCommentId.isEmpty()) {
            feedbackRefreshLayout.setRefreshing(false);
            if (isFeedbackClick) {
                fetchHighestFeedbackComment(true, true, highlightCommentId, sourceType);
                fetchOwnerComments(true, true);
            } else {
                fetchHighestOwnerComment(true, true, highlightCommentId, sourceType);
                fetchFeedbackComments(true, true);
            }

        } else {
            fetchOwnerComments(true, true);
            fetchFeedbackComments(true, true);
        }
    }

    /**
     * Builds the fragment without a comment id, so onViewCreated leaves highlightCommentId and
     * sourceType null and every request uses normal paging.
     */
    public static ChargerCommentFragment newInstance(String resourceId, boolean hasVehicleOwnerComment, boolean hasFeedback, boolean isFeedbackClick) {
        ChargerCommentFragment fragment = new ChargerCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RESOURCE_ID, resourceId);
        args.putBoolean(ARG_HAS_VEHICLE_OWNER_COMMENT, hasVehicleOwnerComment);
        args.putBoolean(ARG_HAS_FEEDBACK, hasFeedback);
        args.putBoolean(ARG_IS_FEEDBACK_CLICK, isFeedbackClick);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty commentId routes the entry panel through its highest endpoint; a null or empty
     * one behaves like newInstance.
     */
    public static ChargerCommentFragment newInstanceWithComment(String resourceId, boolean hasVehicleOwnerComment, boolean hasFeedback, boolean isFeedbackClick, String commentId, String sourceType) {
        ChargerCommentFragment fragment = new ChargerCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RESOURCE_ID, resourceId);
        args.putBoolean(ARG_HAS_VEHICLE_OWNER_COMMENT, hasVehicleOwnerComment);
        args.putBoolean(ARG_HAS_FEEDBACK, hasFeedback);
        args.putBoolean(ARG_IS_FEEDBACK_CLICK, isFeedbackClick);
        args.putString(ARG_COMMENT_ID, commentId);
        args.putString(ARG_SOURCE_TYPE, sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        // initView looks up every panel view by id in this layout.
        return R.layout.fragment_charger_comment;
    }

    /**
     * Arguments are read before initView and initData because the first requests and the panel
     * choice depend on them; without arguments the fields keep their defaults.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            resourceId = args.getString(ARG_RESOURCE_ID);
            hasVehicleOwnerComment = args.getBoolean(ARG_HAS_VEHICLE_OWNER_COMMENT);
            hasFeedback = args.getBoolean(ARG_HAS_FEEDBACK);
            isFeedbackClick = args.getBoolean(ARG_IS_FEEDBACK_CLICK);
            highlightCommentId = args.getString(ARG_COMMENT_ID);
            sourceType = args.getString(ARG_SOURCE_TYPE);
        }

        // 初始化UI组件
        initView(rootView);

        // 初始化数据和设置监听器
        initData();
    }

    /**
     * 渲染评价标签
     *
     * @param tags               evaluation标签列表
     * @param ownerEvaluationGroup 父容器
     */
    private void renderEvaluationTags(List<ChargingPileEvalutionItemModel> tags, RelativeLayout ownerEvaluationGroup) {
        // Rebuilds the tag grid in the given container from scratch. The width comes from getWidth
        // at call time; for example a 360 px container with 15 px spacing leaves 330 px, so each
        // tag is 110 px wide. A null or empty tag list clears and hides the container. Each label
        // is measured at that exact width so that computeItemLayoutParams can read its height
        // before layout.
        if (ownerEvaluationGroup == null) return;
        if (getContext() == null) return;

        // 获取容器宽度
        int containerWidth = ownerEvaluationGroup.getWidth();

        // 计算可用宽度（减去左右两个边距）
        int availableWidth = containerWidth - 2 * horizontalSpacing;

        // 计算每个item的宽度（三等分）
        int itemWidth = availableWidth / 3;

        // 如果没有标签或者标签列表为空，隐藏容器并返回
        if (tags == null || tags.size() == 0) {
            // 清除所有已存在的标签
            ownerEvaluationGroup.removeAllViews();
            // 隐藏整个容器
            ownerEvaluationGroup.setVisibility(View.GONE);
        } else {
            // 显示容器
            ownerEvaluationGroup.setVisibility(View.VISIBLE);
            // 清除所有已存在的标签
            ownerEvaluationGroup.removeAllViews();

            // 创建每个标签
            int index = 0;
            // The total count goes to computeItemLayoutParams along with each running index.
            int size = tags.size();
            for (ChargingPileEvalutionItemModel tag : tags) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(ResUtils.getColor(R.color.charging_commnet_item_color));
                // 设置文本格式：根据amount是否大于99而不同
                int amount = tag.amount; // 使用amount字段
                // Counts above 99 are capped in the text: amount 120 shows as name(99+), amount 42
                // as name(42).
                if (amount > 99) {
                    textView.setText(tag.name + "(99+)"); // 使用name字段
                } else {
                    textView.setText(tag.name + "(" + amount + ")"); // 使用name字段
                }
                textView.setBackgroundResource(R.drawable.charging_pile_evalutaion_item_background);
                textView.setGravity(Gravity.CENTER); // 居中对齐
                int tbPadding = (int) ResUtils.getDimension(R.dimen.charging_pile_evaluation_item_text_tb_padding);
                textView.setPadding(0, tbPadding, 0, tbPadding);
                // 先测量 TextView 的高度
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(widthMeasureSpec, heightMeasureSpec);

                // 计算 LayoutParams
                RelativeLayout.LayoutParams layoutParams = computeItemLayoutParams(textView, index, size, ownerEvaluationGroup);

                // Each label is added right after its params are computed, so by index 1 the first
                // label exists for getChildAt(0).
                ownerEvaluationGroup.addView(textView, layoutParams);
                index++;
            }
        }
        // 触发重新布局
        ownerEvaluationGroup.requestLayout();
    }

    /**
     * Places tag number index in a three-column grid: index % 3 picks a left, centered or right
     * rule, and index / 3 times (first tag's measured height + verticalSpacing) gives the top
     * margin. Every row uses the first tag's height, so rows are evenly spaced even if a later
     * label wraps taller. The null returns cannot occur from renderEvaluationTags, which leaves
     * earlier on a null container or empty list.
     */
    private RelativeLayout.LayoutParams computeItemLayoutParams(View child, int index, int size, RelativeLayout ownerEvaluationGroup) {

        if (size == 0) {
            return null;
        }
        if (ownerEvaluationGroup == null) {
            return null;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 限制宽度不能超过容器宽度的三分之一
        int containerWidth = ownerEvaluationGroup.getWidth();
        int availableWidth = containerWidth - 2 * horizontalSpacing;
        int itemWidth = availableWidth / 3;

        // 计列索引，找到应该放在同一列的元素（彼此间隔三位）
        int columnIndex = index % 3;
        // 计算行数
        int rowIndex = index / 3;

        // Holds the child's measured height; it only counts at index 0, where the row is 0 and so
        // is the margin.
        int view_width = child.getMeasuredHeight();
        int marginTop = rowIndex * (view_width + verticalSpacing);
        // Example: index 4 is column 1 (centered) in row 1; with a first-tag height of 60 px and
        // spacing of 45 px, marginTop is 105.
        if (index != 0) {
            int first_view_width = ownerEvaluationGroup.getChildAt(0).getMeasuredHeight();
            marginTop = rowIndex * (first_view_width + verticalSpacing);
        }

        if (columnIndex == 0) {
            // 第一列靠左
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (columnIndex == 1) {
            // 第二列居中
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else { // columnIndex == 2
            // 第三列靠右
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        layoutParams.setMargins(0, marginTop, 0, 0);
        // Each tag is fixed to a third of the usable width so three columns fit side by side; the
        // height stays WRAP_CONTENT.
        layoutParams.width = itemWidth; // 在设置边距之后更新宽度
        return layoutParams;
    }

    //设置车主评论总数
    public void setOwnerCommentTotal(String total) {
        // Returns silently when the fragment is detached, for example when a reply arrives after
        // the user leaves. Otherwise the host must be ChargerCommentActivity, or the cast fails.
        if (getActivity() == null) {
            return;
        }
        // 通知Activity更新车主评论总数
        ChargerCommentActivity activity = (ChargerCommentActivity) getActivity();
        activity.setCommentTabTotal(total);
    }

    //设置专家反馈总数
    public void setFeedbackTotal(String total) {
        // Same detach check and cast as the owner total, but forwarded to initFeedbackTotal.
        if (getActivity() == null) {
            return;
        }
        // 通知Activity更新专家反馈总数
        ChargerCommentActivity activity = (ChargerCommentActivity) getActivity();
        activity.initFeedbackTotal(total);
    }

    /**
     * 校验Intent中传入的路由参数是否有效
     *
     * @return true表示参数有效，false表示参数无效
     */
    public boolean isValidIntentPath() {
        // Returns true only when the launch intent has data whose path is non-null; the path's
        // content is not inspected. If the lookup throws, it shows an invalid-parameter toast,
        // finishes the host activity and returns false. highlightComment calls it only after
        // already checking the intent data.
        try {
            Intent launchIntent = getActivity().getIntent();
            if(launchIntent == null) {
                return false;
            }

            if(launchIntent.getData() == null) {
                return false;
            }
            String uri = launchIntent.getData().getPath();
            if (uri == null) {
                return false;
            }
            return true;
        }catch (Exception e) {
            ToastUtil.showToast(getContext(), "无效参数");
            getActivity().finish();
            return false;
        }

    }
}
