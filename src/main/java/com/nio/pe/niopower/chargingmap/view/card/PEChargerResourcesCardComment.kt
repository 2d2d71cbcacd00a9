/*
 * Fills a charging-station card section with two tabs of comment lists, a grid of tags and a row
 * of contributors, and sends the section's clicks to other screens. bindStation is the entry
 * point: it keeps the station and the previous-page value, copies the station's comment fields
 * into a ResourceCommentData, then calls bindCommentData, bindContributors and bindTags in that
 * order. bindCommentData rebuilds both tabs and both list adapters on every call and restores the
 * tab that was selected before. The saved station id and prePage are read later by onClick and
 * launchFeedback, and the hasComment/hasFeedback flags set during binding are passed on to the
 * full comment screen.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingmap.data.MapResourceDetailData
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.chargingpile.data.model.ChargingPileEvalutionItemModel
import cn.com.evsano.chargingpile.data.model.Contributor
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData
import cn.com.evsano.chargingpile.ui.ChargerCommentActivity
import cn.com.evsano.chargingpile.ui.ChargerCommentAdapter
import cn.com.evsano.chargingpile.ui.ChargerStationContributorActivity
import cn.com.evsano.chargingpile.ui.ContributorView
import cn.com.evsano.chargingpile.ui.PacketView
import cn.com.evsano.chargingpile.ui.feedback.ChargingPileFeedbackActivity
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargestionCommentLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.chargingmap.view.card.adapter.ChargingPileTipsLayoutBBindingViewDataHolder
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity

/**
 * One click listener serves every view registered in init; onClick tells them apart by comparing
 * view ids.
 */
class PEChargerResourcesCardComment(
    val context: Context,
    val bind: ChargestionCommentLayoutBinding
) : View.OnClickListener {
    /**
     * Stays null until bindStation runs, so clicks that arrive earlier pass a null station id on
     * or are skipped.
     */
    private var stationCardData: ChargerStationCardData? = null
    private var hasFeedback = false
    private var hasComment = false
    private var prePage: String? = null
    /**
     * Reassigned on every bindCommentData call, in both the empty and the non-empty branch, so
     * reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ChargerCommentAdapter

    lateinit var mFeedbackAdapter: ChargerCommentAdapter

    /**
     * The two tabs added here give the layout its tabs before any data arrives; bindCommentData
     * later removes and re-adds them. Each list gets its vertical layout manager once, and only
     * its adapter is swapped later.
     */
    init {
        bind.viewAllCommentText.setOnClickListener(this)
        bind.viewAllFeedbackText.setOnClickListener(this)
        bind.feedbackText.setOnClickListener(this)
        bind.moreContributorText.setOnClickListener(this)
        bind.chargingMapFeedBackLayout.setOnClickListener(this)
        bind.commentTabLayout.addTab("车主评价", null)
        bind.commentTabLayout.addTab("其他评价", null)
        bind.commentTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTabContent(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting runs showTabContent again, so tapping the current tab reapplies the
            // visibility rules after the adapters have been replaced.
            override fun onTabReselected(tab: TabLayout.Tab) {
                showTabContent(tab)
            }
        })
        bind.commentsList.layoutManager = LinearLayoutManager(context)
        bind.feedbackList.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Does nothing unless the context is a CommonBaseActivity. The result listener is registered
     * before the launch so that it is already in place when the feedback screen returns.
     */
    private fun launchFeedback() {
        val activity = context
        if (activity is CommonBaseActivity) {
            activity.addonActivityResultLisenter(object :
                CommonBaseActivity.onActivityResultLisenter(ChargingPileFeedbackActivity.REQUEST_CODE_ACTIVITY) {
                override fun onActivityResult(request: Int, result: Int, intent: Intent?) {
                    if (request == ChargingPileFeedbackActivity.REQUEST_CODE_ACTIVITY) {
                        // On a success result, the response is read from the
                        // "result_feedback_activity" extra, and each entry marked "success"
                        // attaches its own PacketView with that entry's notes to the card root.
                        if (result == ChargingPileFeedbackActivity.RESULT_CODE_ACTIVITY_SUCCESS) {
                            val feedbackResponseData =
                                intent?.getSerializableExtra("result_feedback_activity") as FeedbackResponseData
                            feedbackResponseData.activity_result.forEach {
                                if ("success" == it.activity_result) {
                                    val packetView = PacketView(context)
                                    packetView.setActivity(it)
                                    packetView.setDescText(it.activityNotes)
                                    packetView.attachTo(bind.root)
                                }

                            }
                        }
                    }
                }

            })
            // Passes the station id (null if no station is bound), the "group" argument and a
            // tracking item carrying the resource type and prePage.
            FeedbackLauncher.getInstance(activity.javaClass).launchWithItem(activity,
                stationCardData?.id,
                "group",
                null,
                TrackerEventItem("", "").apply {
                    setResourceTypeParameter(ResourceType.CHARGE_STATION)
                    setPrePageParameter(prePage)
                }
            )
        }
    }

    private fun refreshCommentList() {
    }

    /**
     * Position 0 shows the owner-comment layout, and any other position shows the other layout.
     * Both tabs share one empty view, which shows when the active list has no adapter or zero
     * items; for example, a feedback adapter built from an empty list makes the empty view visible
     * on tab 1.
     */
    private fun showTabContent(tab: TabLayout.Tab) {
        if (tab.position == 0) {
            bind.vehicleOwnerCommentLayout.visibility = VISIBLE
            bind.otherCommentLayout.visibility = GONE
            bind.emptyLayout.visibility =
                if ((bind.commentsList.adapter?.itemCount ?: 0) <= 0) {
                    VISIBLE
                } else {
                    GONE
                }

        } else {
            bind.vehicleOwnerCommentLayout.visibility = GONE
            bind.otherCommentLayout.visibility = VISIBLE
            bind.emptyLayout.visibility =
                if ((bind.feedbackList.adapter?.itemCount ?: 0) <= 0) {
                    VISIBLE
                } else {
                    GONE
                }

        }
    }

    private fun onContributorClick(contributor: Contributor, view: View) {
        // Only contributors flagged isPEChanel open the user center; any other contributor gets a
        // toast instead.
        if (contributor.isPEChanel) {
            openUserCenter(contributor.userId)
        } else {
            ToastUtil.showToast(context, "暂不支持查看此用户信息")
        }
    }

    private fun openUserCenter(userId: String?) {
        // A null or empty id returns after the toast without navigating. Otherwise the id is sent
        // to the "/community/usercenter" route as account_id.
        if (userId.isNullOrEmpty()) {
            ToastUtil.showToast(context, "")
            return
        }

        ARouter.getInstance().build("/community/usercenter")
            .withString("account_id", userId).navigation()
    }

    /**
     * Builds a three-column vertical grid with a new adapter and layout manager on each call. A
     * null list produces null items.
     */
    private fun bindTags(list: List<ChargingPileEvalutionItemModel>?) {
        val evaluationGroup = bind.evaluationGroup
        evaluationGroup.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        val adapter = DataBindRecycleViewAdapter()

        val items = list?.map {
            val amount = it.amount
            // Amounts above 99 show as "99+". A tag named "A" with amount 120 becomes "A99+", and
            // with amount 5 it becomes "A5"; a null name adds nothing before the count.
            val count = if (amount > 99) "99+" else it.amount
            (it.name ?: "").plus(count)
        }?.map {
            ChargingPileTipsLayoutBBindingViewDataHolder(it)
        }
        adapter.setItems(items)
        evaluationGroup.adapter = adapter
    }

    /**
     * A null argument hides the section but still runs the rest of the method, so both tabs are
     * rebuilt with a "0" badge and both lists get adapters built from null.
     */
    fun bindCommentData(data: MapResourceDetailData.ResourceCommentData?) {
        if (data == null) {
            bind.resourceDetailCommentsLayout.visibility = GONE
        } else {
            bind.resourceDetailCommentsLayout.visibility = VISIBLE
        }
        val feedbackList = data?.feedbackList
        val commentList = data?.commentList
        val feedbackTotal = data?.feedbackTotal
        val commentTotal = data?.commentTotal
        hasComment = commentList != null && commentList.isNotEmpty()
        hasFeedback = feedbackList != null && feedbackList.isNotEmpty()
        // 记录当前选中的tab
        val tabPos = bind.commentTabLayout.tabLayout.selectedTabPosition
        bind.commentTabLayout.tabLayout?.removeAllTabs()
        bind.commentTabLayout.addTab("车主评价", null)
        // A non-empty list gets a fresh adapter, and "view all" is turned on. If a total is
        // present, the tab badge is updated and "view all" stays only when the total is more than
        // 3. With no total, the badge is left unchanged and "view all" stays visible.
        if (commentList != null && commentList.isNotEmpty()) {
            mAdapter = ChargerCommentAdapter(commentList, 0)
            mAdapter.setListener { refreshCommentList() }
            bind.commentsList.adapter = mAdapter
            bind.viewAllCommentText.visibility = VISIBLE
            if (!commentTotal.isNullOrEmpty()) {
                val formattedString = ResUtils.getFormattedString(
                    R.string.charging_map_vehicle_owner_comment,
                    commentTotal
                )

                bind.commentTabLayout.updateTab(
                    0,
                    "车主评价",
                    commentTotal
                )
                // A numeric total parses as is, "99+" counts as 100, and any other text counts as
                // 0. So "2" hides "view all", while "12" or "99+" keeps it visible.
                val totalComment = try {
                    commentTotal.toInt()
                } catch (e: Exception) {
                    if ("99+" == commentTotal) {
                        100
                    } else {
                        0
                    }
                }

                if (totalComment > 3) {
                    bind.viewAllCommentText?.visibility = VISIBLE
                } else {
                    bind.viewAllCommentText?.visibility = GONE
                }
            }
        } else {
            // With no comments the badge reads "0" and "view all" is hidden. The adapter is still
            // replaced, so rows from a previously bound station do not remain.
            bind.commentTabLayout.updateTab(
                0,
                "车主评价",
                "0"
            )
            bind.viewAllCommentText?.visibility = GONE
            mAdapter =
                ChargerCommentAdapter(commentList, 0)

            bind.commentsList.adapter = mAdapter
        }
        // The second tab is added after the first tab's setup, so the tabs sit at positions 0 and
        // 1, which match the indexes passed to updateTab.
        bind.commentTabLayout.addTab("其他评价", null)

        // Follows the same rules as the comment tab, using the feedback list and feedbackTotal. In
        // addition, feedbackNoticeText shows only while the feedback list is non-empty.
        if (feedbackList != null && feedbackList.isNotEmpty()) {
            mFeedbackAdapter = ChargerCommentAdapter(feedbackList, 0)
            mFeedbackAdapter.setListener { refreshCommentList() }
            bind.feedbackList.adapter = mFeedbackAdapter
            bind.viewAllFeedbackText.visibility = VISIBLE
            if (!feedbackTotal.isNullOrEmpty()) {
                bind.commentTabLayout.updateTab(
                    1,
                    "其他评价",
                    feedbackTotal
                )
                val totalFeedback = try {
                    feedbackTotal.toInt()
                } catch (e: Exception) {
                    if ("99+" == feedbackTotal) {
                        100
                    } else {
                        0
                    }
                }

                if (totalFeedback > 3) {
                    bind.viewAllFeedbackText.visibility = VISIBLE
                } else {
                    bind.viewAllFeedbackText.visibility = GONE
                }
            }
            bind.feedbackNoticeText.visibility = VISIBLE
        } else {
            bind.commentTabLayout.updateTab(
                1,
                "其他评价",
                "0"
            )
            bind.viewAllFeedbackText.visibility = GONE
            bind.feedbackNoticeText.visibility = GONE
            mFeedbackAdapter =
                ChargerCommentAdapter(feedbackList, 0)

            bind.feedbackList.adapter = mFeedbackAdapter
        }
        bind.commentTabLayout.setSelectTabView(tabPos)

    }

    /**
     * Shows at most four contributors. "More" appears when there are four or more: 3 contributors
     * give 3 views and no "more", 4 give 4 views plus "more", and 7 show the first 4 plus "more".
     * Each view has zero width and weight 1, so the shown views split the row equally.
     */
    fun bindContributors(list: List<Contributor>?) {
        if (!list.isNullOrEmpty()) {
            bind.contributorContainerLayout.visibility = VISIBLE
            val totalNum = list.size
            if (totalNum < 4) {
                bind.moreContributorText.visibility = GONE
            } else {
                bind.moreContributorText.visibility = VISIBLE
            }
            val contributorList = if (totalNum > 4) {
                list.subList(0, 4)
            } else {
                list
            }
            // Clearing the row first keeps repeated binds from stacking duplicate views.
            bind.contributorLayout.removeAllViews()
            for (notedContributor in contributorList) {
                val params = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1F
                )
                val contributorView = ContributorView(context)
                contributorView.setData(notedContributor)
                // Each listener captures its own contributor, so a click opens the contributor
                // that was tapped.
                contributorView.setOnClickListener(View.OnClickListener { v ->
                    onContributorClick(
                        notedContributor,
                        v
                    )
                })
                bind.contributorLayout.addView(contributorView, params)
            }
        } else {
            bind.contributorContainerLayout.visibility = GONE
        }
    }

    /**
     * Holds the result of the last bindCommentData unless a setter has overridden it since. The
     * value is passed to ChargerCommentActivity when "view all" is tapped.
     */
    fun isHasFeedback(): Boolean {
        return hasFeedback
    }

    fun isHasComment(): Boolean {
        return hasComment
    }

    fun setHasFeedback(hasFeedback: Boolean) {
        this.hasFeedback = hasFeedback
    }

    fun setHasComment(hasComment: Boolean) {
        this.hasComment = hasComment
    }

    /**
     * A null station hides the comment section and the contributor row and gives the tag grid null
     * items, and it leaves later clicks without a station id.
     */
    fun bindStation(it: ChargerStationCardData?, prePage: String?) {
        this.stationCardData = it
        this.prePage = prePage
        val data = MapResourceDetailData.ResourceCommentData()
        data.commentList = it?.commentList
        data.commentTotal = it?.commentTotal
        data.feedbackTotal = it?.feedbackTotal
        data.feedbackList = it?.feedbackList
        data.tags = it?.commentSummary?.tags
        bindCommentData(data)
        bindContributors(it?.contributorList)
        bindTags(data.tags)
    }

    override fun onClick(v: View?) {
        // Both "view all" buttons open the same comment screen, and isShowFeedback is true only
        // for the feedback button. Both buttons also send the "allcommentbtn_click" event with the
        // resource type and prePage.
        if (v?.id == bind.viewAllCommentText.id || v?.id == bind.viewAllFeedbackText.id) {
            val isShowFeedback = v.id == bind.viewAllFeedbackText.id
            ChargerCommentActivity.start(
                stationCardData?.id,
                hasComment,
                hasFeedback,
                isShowFeedback,
                context,
                TrackerEventItem("", "").apply {
                    setResourceTypeParameter(ResourceType.CHARGE_STATION)
                    setPrePageParameter(prePage)
                }
            )

            TrackerEvent.sendEvent(
                TrackerEventItem(
                    "allcommentbtn_click",
                    "resourceDetail"
                ).apply {
                    setResourceTypeParameter(ResourceType.CHARGE_STATION)
                    setPrePageParameter(prePage)
                }
            )
        } else if (v?.id == bind.moreContributorText.id) {
            // The contributor screen opens only when a station with a non-null id has been bound.
            stationCardData?.id?.let { id ->
                ChargerStationContributorActivity.start(
                    id,
                    context
                )
            }
        } else if (v?.id == bind.feedbackText.id) {
            // The "writecommentbtn_click" event is sent after the launch attempt, whether or not
            // launchFeedback opened anything.
            launchFeedback()
            TrackerEvent.sendEvent(
                TrackerEventItem(
                    "writecommentbtn_click",
                    "resourceDetail"
                ).apply {
                    setResourceTypeParameter(ResourceType.CHARGE_STATION)
                    setPrePageParameter(prePage)
                }
            )
        }
    }

}
