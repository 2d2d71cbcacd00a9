/*
 * Shows a filter panel that turns filter data into groups of selectable items, marks items found
 * in a history list as selected, and hides groups that do not fit the chosen resource types.
 * buildFilterGroups stores the full group list in filterGroups. updateFilterVisibility then reads
 * the resource-type group and derives three show flags, and updateGroupItemListVisibility hands
 * the matching subset to the adapter. Selecting a resource-type item runs that pass again. Tapping
 * the title calls the confirm listener, and the icon's selected state serves as the save-history
 * flag.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingmap.ui.MapResourceFilterAdapter.ResourceFilterGroupItem
import cn.com.evsano.chargingmap.ui.MapResourceFilterAdapter.ResourceFilterItemData
import cn.com.evsano.map.databinding.ViewMapResourceFilterBinding
import com.nio.pe.lib.base.ui.NoDoubleClickListener

class MapResourceFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewMapResourceFilterBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    val adapter = MapResourceFilterAdapter { data ->
        onItemSelected(data)
    }
    /**
     * Holds every built group. The adapter only ever receives a filtered copy of this list, so
     * hidden groups keep their items and selection state here.
     */
    private var filterGroups: MutableList<ResourceFilterGroupItem>? = null
    private var visibleGroups: List<ResourceFilterGroupItem>? = null
    private var confirmListener : OnFilterConfirmListener?=null
    private var saveHistoryView:View ?= null;
    val resourceFilterData = MapresourceFilterViewData()

    private var filterHistory: ArrayList<ResourceFilterItemData>? = arrayListOf()
    private var filterDefaultSelection: ArrayList<ResourceFilterItemData>? = arrayListOf()


    var mFilterDefaultSelection: ArrayList<ResourceFilterItemData>?
        get() {
            return filterDefaultSelection
        }
        set(value) {
            this.filterDefaultSelection=value
        }

    var mFilterHistory: ArrayList<ResourceFilterItemData>?
        get() {
            return filterHistory
        }
        set(value) {
            this.filterHistory=value
        }

    /**
     * Reads only the adapter's visible groups, so an item that is still selected in a hidden group
     * is left out of the result.
     */
    val selectedFilterData: List<ResourceFilterItemData>
        get() {
            val result = mutableListOf<ResourceFilterItemData>()
            adapter.items.forEach { group ->
                group.filterItemList?.forEach { item ->
                    if (item.isSelected) {
                        result.add(item)
                    }
                }
            }
            return result
        }

    /**
     * Runs only when this view is inflated from XML. Until then the adapter is not attached, no
     * click listeners exist, and saveHistoryView stays null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.filterTitle.setOnClickListener(object :NoDoubleClickListener(){
            override fun onViewClick(view: View?) {
                confirmListener?.onConfirm()
            }

        })
        saveHistoryView=binding.filterIcon;
        binding.filterList.adapter = adapter
        binding.filterActions.setOnClickListener {
            binding.filterIcon.isSelected = !binding.filterIcon.isSelected
        }
    }
    fun setConfirmListener(confirmListener : OnFilterConfirmListener ){
        this.confirmListener=confirmListener
    }

    fun setResourceFilterData(filterData: MapresourceFilterViewData) {
        // Uses the stored filterHistory as the preselection. If it is null or empty, no item
        // starts selected.
        buildFilterGroups(filterData, filterHistory)
    }

    fun setResourceFilterDefaultSelection(filterDefaultSelection: ArrayList<ResourceFilterItemData>?){
        this.filterDefaultSelection = filterDefaultSelection
    }

    fun resetSelection() {
        (filterGroups ?: adapter.items).forEach { group ->
            group.filterItemList?.forEach { item ->
                item.isSelected = false
            }
        }
        // Clears the items of every group, hidden ones included, and then recomputes which
        // groups show.
        updateFilterVisibility(adapter.items)
    }
    fun setSaveHistoryFlag(saveHistory:Boolean){
        saveHistoryView?.isSelected=saveHistory
    }

    /**
     * Only a change in the resource-type group can change which groups show, so other selections
     * skip the visibility pass.
     */
    private fun onItemSelected(data: ResourceFilterItemData?) {
        if (data?.isResourceTypeGroup() == true) {
            updateFilterVisibility(adapter.items)
        }
    }


    /**
     * If no resource-type group exists, items is null and all three flags come out true, so every
     * group shows. Example: if the only selected resource-type item is a non-power-swap item with
     * value CS_AC, onlyPowerSwap is false and onlyDcCharging is false, while onlyAcCharging is
     * true. That hides the battery and max-voltage groups but keeps the charging-interface group.
     */
    private fun updateFilterVisibility(groups: List<ResourceFilterGroupItem>?) {
        if (groups == null) return
        val resourceTypeGroup = groups.find { it.isResourceTypeGroup() }
        var items = resourceTypeGroup?.filterItemList
        val onlyPowerSwap =
            items?.firstOrNull { it.isPowerSwap() && it.isSelected != false } != null ||
                    items?.filter { !it.isPowerSwap() && it.isSelected != false }.isNullOrEmpty()
        val onlyDcCharging =
            items?.firstOrNull { it.filterType == ResourceFilterItemData.getResourceType() && it.filterValue == "CS_DC" && it.isSelected != false } != null ||
                    items?.firstOrNull { it.filterType == ResourceFilterItemData.getResourceType() && it.isSelected != false } == null
        val onlyAcCharging =
            items?.firstOrNull { it.filterType == ResourceFilterItemData.getResourceType() && it.filterValue == "CS_DC" && it.isSelected != false } != null ||
                    items?.firstOrNull { it.filterType == ResourceFilterItemData.getResourceType() && it.filterValue == "CS_AC" && it.isSelected != false } != null ||
                    items?.firstOrNull { it.filterType == ResourceFilterItemData.getResourceType() && it.isSelected != false } == null
        updateGroupItemListVisibility(onlyPowerSwap, onlyAcCharging, onlyDcCharging)
    }

    // Shows only the filter groups that fit the selected resource types
    private fun updateGroupItemListVisibility(
        onlyPowerSwap: Boolean, onlyAcCharging: Boolean, onlyDcCharging: Boolean,
    ) {
        // Starts from the full filterGroups list rather than the adapter's current items, so a
        // group hidden earlier can come back.
        val groups = mutableListOf<ResourceFilterGroupItem>()
        filterGroups?.let { groups.addAll(it) }
        if (!onlyPowerSwap) {
            groups.removeIf { it.filterType == ResourceFilterItemData.getSwapBatteryType() }
        }
        if (!onlyDcCharging) {
            groups.removeIf { it.filterType == ResourceFilterItemData.getMaxVoltage() }
        }
        if (!onlyAcCharging) {
            groups.removeIf { it.filterType == ResourceFilterItemData.getChargingInterface() }
        }
        visibleGroups = groups;
        adapter.setItems(groups)
    }

    private fun clearPowerSwapSelection() {
        val groups = filterGroups ?: return
        val batteryGroup = groups.firstOrNull { it.isPowerSwapBattery() } ?: return
        batteryGroup.filterItemList?.forEach { it.isSelected = false }
    }

    /**
     * Builds new item objects on each call, so selections made earlier are lost. Only items
     * matching historySelection on both filterType and filterValue start selected.
     */
    fun buildFilterGroups(filterData: MapresourceFilterViewData, historySelection:List<ResourceFilterItemData>?) {
        val filterList=filterData.filter;
        val groups = mutableListOf<ResourceFilterGroupItem>()
        for (data in filterList) {
            val type=data.type;
            // Entries with a blank type produce no group and are skipped.
            val group = if(type.isNotBlank()){
            val items = mutableListOf<ResourceFilterItemData>()
                for (option in data.filterOptions) {
                    val item =ResourceFilterItemData(option.tagName, filterType = type, filterValue = option.tagId)
                    val hasHistory = historySelection?.find { it.filterType == item.filterType && it.filterValue == item.filterValue } != null
                    if (hasHistory) {
                        item.isSelected = true
                    }
                    items.add(item)
                }
                ResourceFilterGroupItem(data.filterName, items,type)
            } else null
            if (group != null) {
                groups.add(group)
            }
        }
        filterGroups = groups
        updateFilterVisibility(filterGroups)
    }

    fun isSaveHistorySelected():Boolean{
        // Returns false before onFinishInflate has run, because saveHistoryView is still null
        // then.
        return saveHistoryView!=null&&saveHistoryView?.isSelected==true
    }
/**
 * Notified when the filter title is tapped. Listeners registered through setConfirmListener
 * replace one another, so only the last one set is called.
 */
public interface OnFilterConfirmListener{
    public fun  onConfirm()
}
}
