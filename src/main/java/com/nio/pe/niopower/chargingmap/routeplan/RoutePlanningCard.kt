/*
 * Drives a bottom-sheet card that shows route-planning results: a header with one or several
 * plans, and a list of suggested stops for the selected plan. bindData makes a fresh adapter,
 * stores the data and picks the first plan. populatePlans then builds the header, and updateList
 * fills the list through an Rx stream. Choosing a plan in a multi-plan header goes through
 * onPlanSelected, which reports it to the host and reloads the list. The tracked flag lets the
 * route-detail view event fire once per visible period: lifecycle and card-state hooks send it,
 * while pause and hide clear the flag.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.evsano.chargingpile.ui.MultiPlanCardHeaderItemView
import cn.com.evsano.chargingpile.ui.RoutePlanningCardAdapter
import cn.com.evsano.chargingpile.ui.RoutePlanningCardHolder
import cn.com.evsano.chargingpile.ui.SinglePlanCardHeaderItemView
import cn.com.evsano.map.databinding.ChargingmapViewRoutePlanningBinding
import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.route.ChargingPileModel
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class RoutePlanningCard(context: Context, bind: ChargingmapViewRoutePlanningBinding, owner:LifecycleOwner) : HomeBaseCard(context, bind.card),
    LifecycleObserver, View.OnClickListener {
    var cardContext: Context = context
    var binding: ChargingmapViewRoutePlanningBinding = bind
    val hostActivity: Activity
    var openResourcesCardClick: Function2<String, ResourceType, Unit> = { _, _ -> }
    var routePlanTabClick: (RoutePlanningData.RoutePlan) -> Unit = { }
    var onSwitchClick: (() -> Unit)? = null
    var onExtraClick: (() -> Unit)? = null
    var onPowerClick: ((ChargingPileModel.Power?) -> Unit)? = null
    /**
     * Guards trackRoutePlanEvent so the detail-view event goes out at most once until onPauseEvent
     * or onCardHidden sets this back to false.
     */
    var tracked = false
    /**
     * The default ignores its argument and returns a new empty RoutePlanEvent.
     */
    var getRoutePlanEvent: (RoutePlanningData?) -> RoutePlanEvent = { RoutePlanEvent() }
    var routeData: RoutePlanningData? = null
    var selectedPlan: RoutePlanningData.RoutePlan? = null
    /**
     * Holds the running list-loading stream so updateList can dispose it before starting another,
     * which keeps stops of an earlier plan from being added after a switch.
     */
    var subscription: Disposable? = null
    /**
     * Replaced on every bindData call and null before the first one; while null, updateList and
     * notifyAdapterChanged do nothing to the list.
     */
    var adapter: RoutePlanningCardAdapter? = null
    var onWidgetClick: (() -> Unit)? = null
    var onTabClick: (() -> Unit)? = null
    /**
     * Handed to each new adapter; a tapped stop's power is forwarded to onPowerClick only when the
     * host has set it.
     */
    var itemClickListener: RoutePlanningCardHolder.RoutePlanningCardItemClickListener = object : RoutePlanningCardHolder.RoutePlanningCardItemClickListener {
        override fun onItemClick(power: ChargingPileModel.Power?) {
            onPowerClick?.invoke(power)
        }

    }

    init {
        activity3Init@ run { }
        // The context must be an Activity, since this cast throws ClassCastException otherwise.
        hostActivity = context as Activity
        // The navigation button's visibility comes from the config switch and is read only once,
        // at construction.
        if (ConfigSwitchManager.isBuildInNavigationOpen()) {
            binding.startNavButton.visibility = View.VISIBLE
        } else {
            binding.startNavButton.visibility = View.GONE
        }
        binding.startNavButton.setOnClickListener() { onSwitchClicked(it) }
        binding.shareButton.setOnClickListener() { onExtraClicked(it) }
        binding.backText.setOnClickListener() { onTabClicked(it) }
        binding.terminateLocationText.setOnClickListener() { onWidgetClicked(it) }
    }


    /**
     * Reports the plan to the host before reloading the stop list for it.
     */
    private fun onPlanSelected(plan: RoutePlanningData.RoutePlan, isUserSelect: Boolean) {
        routePlanTabClick(plan)

        updateList(plan)
    }

    private fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun onSwitchClicked(view: View?) {
        onSwitchClick?.invoke()
    }

    private fun onExtraClicked(view: View?) {
        onExtraClick?.invoke()
    }

    private fun onTabClicked(view: View?) {
        onTabClick?.invoke()
    }

    private fun onWidgetClicked(view: View?) {
        onWidgetClick?.invoke()
    }

    override fun onPauseEvent() {
        super.onPauseEvent()
        tracked = false
    }

    override fun onResumeEvent() {
        super.onResumeEvent()
        trackRoutePlanEvent()
    }

    fun trackRoutePlanEvent() {
        // Once set, the flag makes every later call a no-op until pause or hide clears it.
        if (tracked) return
        tracked = true
        // With no route data the flag is still set, so a bind that comes later sends nothing until
        // the flag is cleared.
        if (routeData != null) {
            val fromBackActivity = cardContext is RoutePlanBackAcitivity
            MapTrackEvent.sendRoutePlanningRouteDetailView(
                cardContext,
                getRoutePlanEvent(routeData)
            )
        }
    }

    fun setTabVisible(show: Boolean) {
        binding.backText.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Expanding, hiding and shrinking the card all try to send the event; the flag drops repeats.
     */
    override fun onCardExpanded() {
        super.onCardExpanded()
        trackRoutePlanEvent()
    }

    override fun onCardHidden() {
        super.onCardHidden()
        tracked = false
    }

    override fun hideCard() {
        super.hideCard()
        trackRoutePlanEvent()
    }

    override fun showSmallCard() {
        super.showSmallCard()
        trackRoutePlanEvent()
    }

    fun populatePlans(data: RoutePlanningData?) {
        // Old header views are removed even when data is null, which leaves the header empty.
        binding.routeMultiPlan?.removeAllViews()
        if (data?.plans == null) return
        // A single plan gets a static header; otherwise a selectable header is used, and its
        // choices call onPlanSelected.
        if (data.plans.size == 1) {
            val view = SinglePlanCardHeaderItemView.create(cardContext)
            view.bindPlan(data.plans[0])
            binding.routeMultiPlan?.addView(
                view,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            val view = MultiPlanCardHeaderItemView.inflateView(cardContext)
            view.setListener { plan: RoutePlanningData.RoutePlan, isUserSelect: Boolean ->
                onPlanSelected(
                    plan,
                    isUserSelect,
                )
            }
            view.setPlans(data.plans, false)
            // The tag marks the first plan, the same one bindData selects by default.
            view.tag = data.plans[0]
            binding.routeMultiPlan?.addView(view)
        }
    }


    fun updateList(t: RoutePlanningData.RoutePlan?) {
        selectedPlan = t
        // Clearing the adapter and disposing the old stream come first, so a null plan or one with
        // no suggested points still leaves the list empty.
        adapter?.clear()
        if (subscription != null) {
            subscription!!.dispose()
        }
        if (t == null || t.getSuggestPoints().isNullOrEmpty()) {
            binding.routeCardListContent.visibility = View.GONE
            return
        }
        binding.routeCardListContent.visibility = View.VISIBLE
        // Points go through Rx2Helper.applyIoToMainThread. Each one is added with
        // addItemNotify(..., false), and a single notifyDataSetChanged on completion refreshes the
        // whole list. Errors go to an empty handler.
        subscription = Observable.fromIterable(t.getSuggestPoints())
            .compose(Rx2Helper.applyIoToMainThread())
            .subscribe(
                { resource ->
                    try {
                        // The destination entry takes its status and risk info from the plan
                        if (resource.resource.id == "termination") {
                            // These fields are written into the point's resource object in place
                            // before it becomes a view model.
                            resource.resource.status = t.status
                            resource.resource.remaining_range = t.remaining_range
                            resource.resource.risk_level = t.mTermPoi.riskLevel
                            resource.resource.risk_level_message = t.mTermPoi.riskLevelMessage
                            resource.resource.risk_message_detail = t.mTermPoi.riskMessageDetail
                        }

                        adapter?.addItemNotify(
                            RoutePlanningCardAdapter.createViewModel(
                                resource.resource
                            ), false
                        )
                    } catch (e: Exception) {
                        // A failure on one point is reported and that point is skipped; the
                        // remaining points are still added.
                        TouchQos.reportThrowable("cat271", e)
                    }

                },
                {},
                { this.notifyAdapterChanged() }
            )
    }


    fun bindData(data: RoutePlanningData?) {
        // A new adapter is made on every call, even for null data, so later updateList calls add
        // to this one.
        adapter = RoutePlanningCardAdapter(cardContext, itemClickListener)
        if (data == null || data.plans.isNullOrEmpty()) {
            binding.routeCardListContent.visibility = View.GONE
        } else {
            binding.routeCardListContent.visibility = View.VISIBLE
            // When data is null or has no plans, routeData and selectedPlan keep their earlier
            // values.
            routeData = data
            // The first plan is shown until the user picks another in the multi-plan header.
            selectedPlan = routeData!!.plans?.get(0)
            binding.routeResourceRecyclerView.layoutManager = LinearLayoutManager(cardContext)
            binding.routeResourceRecyclerView.adapter = adapter
            populatePlans(routeData)
            updateList(selectedPlan)
        }
    }

    override fun onClick(v: View?) {

    }
}
