/*
 * Holds the state of a route-planning filter screen as LiveData: numeric SOC and energy settings
 * plus four selectable lists of MapResourceFilterItemData, where each item's isRecord flag marks
 * whether it is chosen. The lists start from default builders, some of which depend on
 * userCarInfo. They can be reloaded from a saved string map by iniStoreViewModelValue or
 * initCurrentOption. The select methods flip isRecord flags in place. buildRequestParams turns the
 * current selection into request parameters, while buildRequestOptions serialises the whole state
 * into a map with the same keys the init methods read back. Both build methods rely on
 * targetSocDisplay and avgKiloEnergyDisplay, which hold offset copies of targetSoc and
 * avgKiloEnergy and are converted back before output.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.evsano.chargingmap.data.MapResourceFilterItemData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonDataFormatUtil
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

class RoutPlanningFilterActivityViewModel(application: Application) : AndroidViewModel(application) {

    var assetManager = application.assets

    /**
     * Read only when the default lists are built or filtered, at call time; it is not observed, so
     * setting it does not rebuild lists already stored in batteryCap or resourceTypes.
     */
    var userCarInfo: MutableLiveData<UserCarInfo> = MutableLiveData()

    /**
     * soc, spareSoc, targetSoc and avgKiloEnergy have no value until resetToDefault, resetAll,
     * iniStoreViewModelValue or initCurrentOption runs; init leaves them empty.
     */
    var soc: MutableLiveData<Int> = MutableLiveData()

    var spareSoc: MutableLiveData<Int> = MutableLiveData()

    var targetSoc: MutableLiveData<Int> = MutableLiveData()

    var avgKiloEnergy: MutableLiveData<Int> = MutableLiveData()

    //方针
    var tactics: MutableLiveData<List<MapResourceFilterItemData>> = MutableLiveData()

    //站点资源
    var resourceTypes: MutableLiveData<List<MapResourceFilterItemData>> = MutableLiveData()

    //电池容量
    var batteryCap: MutableLiveData<List<MapResourceFilterItemData>> = MutableLiveData()

    //电压
    var voltage: MutableLiveData<List<MapResourceFilterItemData>> = MutableLiveData()

    //自定义电池容量
    var customCapacity: MutableLiveData<String> = MutableLiveData()

    /**
     * Set to false in init and by resetAll, to true when loading stored options, and to the
     * isFullPower flag in initCurrentOption; toggleKeepMyChoice requires it to be non-null.
     */
    var keepMyChoice: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A MediatorLiveData only forwards source changes while it has an active observer, so this
     * value and avgKiloEnergyDisplay stay null unless the screen observes them.
     */
    var targetSocDisplay: MediatorLiveData<Int> = MediatorLiveData()

    var avgKiloEnergyDisplay: MediatorLiveData<Int> = MediatorLiveData()

    /**
     * Emits the first recorded battery item's tagId with a "kWh" suffix, e.g. tagId "75" gives
     * "75kWh", or null when no item is recorded.
     */
    val selectedRouteFullPowerDesc: LiveData<String> = Transformations.map(batteryCap) { list ->
        list.firstOrNull { it.isRecord }?.let { it.tagId + "kWh" }
    }

    /**
     * Battery caps and resource types built here use whatever userCarInfo holds at construction,
     * which is nothing yet, so they are the car-independent defaults.
     */
    init {
        keepMyChoice.value = false
        tactics.value = defaultTactics()
        resourceTypes.value = defaultResourceTypes()
        batteryCap.value = defaultBatteryCaps()
        voltage.value = defaultVoltages()
        customCapacity.value = ""
        // the display values are offset from the stored ones
        targetSocDisplay.addSource(targetSoc) { targetSocDisplay.value = it?.minus(51) }
        // Worked through: targetSoc 90 shows as 39 and avgKiloEnergy 20 as 17; buildRequestParams
        // and buildRequestOptions add 51 and 3 back. A null source gives a null display value.
        avgKiloEnergyDisplay.addSource(avgKiloEnergy) { avgKiloEnergyDisplay.value = it?.minus(3) }
    }

    /**
     * Keeps a stored battery list only when it is non-empty and, if the car has a non-zero rated
     * capacity, its first item matches the first default by both tagName and tagId; otherwise the
     * current defaults are returned. With capacity 75, a stored list starting with tagId "70" is
     * replaced, while one starting with the default car-capacity item with tagId "75" is kept.
     * Without a capacity only emptiness is checked.
     */
    private fun filterFullPowerByCar(batteryCap: List<MapResourceFilterItemData>): List<MapResourceFilterItemData> {
        val capacity = userCarInfo.value?.ratedCapacityInKwh
        val hasCapacity = capacity != null && capacity != 0
        val defaults = defaultBatteryCaps()
        if (!hasCapacity) {
            return if (batteryCap.isEmpty()) defaults else batteryCap
        }
        if (batteryCap.isEmpty()) {
            return defaults
        }
        // a stored list that does not start with this car's capacity is replaced
        return if (batteryCap[0].tagName != defaults[0].tagName || batteryCap[0].tagId != defaults[0].tagId) {
            defaults
        } else {
            batteryCap
        }
    }

    /**
     * 默认方针，用于重置
     */
    fun defaultTactics(): List<MapResourceFilterItemData> {
        // The first tactic, tagId "0", is the only one recorded, so buildRequestParams sends "0"
        // after a reset. Each call returns fresh item objects, so resets do not share instances
        // with lists already mutated by the select methods.
        return arrayListOf(
            MapResourceFilterItemData("\u63a8\u8350\u8def\u7ebf", "0", true),
            MapResourceFilterItemData("\u4e0d\u8d70\u9ad8\u901f", "3", false),
            MapResourceFilterItemData("\u9ad8\u901f\u4f18\u5148", "4", false),
            MapResourceFilterItemData("\u8eb2\u907f\u62e5\u5835", "5", false)
        )
    }

    /**
     * 重置
     */
    fun resetToDefault() {
        // Unlike resetAll, this leaves keepMyChoice as it is.
        soc.value = 100
        spareSoc.value = 5
        targetSoc.value = 90
        avgKiloEnergy.value = 20
        tactics.value = defaultTactics()
        resourceTypes.value = defaultResourceTypes()
        batteryCap.value = defaultBatteryCaps()
        voltage.value = defaultVoltages()
        customCapacity.value = ""
    }

    /**
     * 从预存储缓存中初始化ViewModel的值
     */
    fun iniStoreViewModelValue(options: HashMap<String, String>) {
        // Every key read here except rated_output_voltage goes through !!, so a missing key throws
        // NullPointerException, and a non-numeric SOC or energy value throws NumberFormatException
        // from toInt.
        keepMyChoice.value = true
        soc.value = options["soc"]!!.toInt()
        spareSoc.value = options["spare_soc"]!!.toInt()
        targetSoc.value = options["target_soc"]!!.toInt()
        avgKiloEnergy.value = options["avg_kilo_energy"]!!.toInt()
        val tactics = Gson().fromJson<List<MapResourceFilterItemData>>(
            options["tactics"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        val resourceTypes = Gson().fromJson<List<MapResourceFilterItemData>>(
            options["resource_types"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        val fullPower = Gson().fromJson<List<MapResourceFilterItemData>>(
            options["battery_cap"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        val voltage = Gson().fromJson<List<MapResourceFilterItemData>>(
            options["rated_output_voltage"],
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        this.tactics.value = tactics
        // An empty or absent voltage list falls back to defaultVoltages, and the battery list is
        // checked against the current car by filterFullPowerByCar.
        this.voltage.value = if (voltage.isNullOrEmpty()) defaultVoltages() else voltage
        batteryCap.value = filterFullPowerByCar(fullPower)
        this.resourceTypes.value = resourceTypes
        customCapacity.value = ""
    }

    /**
     * Resets both the numeric values and all lists, and also clears keepMyChoice.
     */
    fun resetAll() {
        keepMyChoice.value = false
        soc.value = 100
        spareSoc.value = 5
        targetSoc.value = 90
        avgKiloEnergy.value = 20
        keepMyChoice.value = false
        tactics.value = defaultTactics()
        resourceTypes.value = defaultResourceTypes()
        batteryCap.value = defaultBatteryCaps()
        voltage.value = defaultVoltages()
        customCapacity.value = ""
    }

    /**
     * Parses the same keys as iniStoreViewModelValue but with the Gson from PeContext; here
     * rated_output_voltage must also be present, and the voltage list is taken exactly as stored.
     */
    fun initCurrentOption(options: HashMap<String, String>, isFullPower: Boolean) {
        keepMyChoice.value = isFullPower
        soc.value = options["soc"]!!.toInt()
        spareSoc.value = options["spare_soc"]!!.toInt()
        targetSoc.value = options["target_soc"]!!.toInt()
        avgKiloEnergy.value = options["avg_kilo_energy"]!!.toInt()
        val tactics = PeContext.getGson().fromJson<List<MapResourceFilterItemData>>(
            options["tactics"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        val resourceTypes = PeContext.getGson().fromJson<List<MapResourceFilterItemData>>(
            options["resource_types"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        var fullPower = PeContext.getGson().fromJson<List<MapResourceFilterItemData>>(
            options["battery_cap"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        val voltage = PeContext.getGson().fromJson<List<MapResourceFilterItemData>>(
            options["rated_output_voltage"]!!,
            object : TypeToken<List<MapResourceFilterItemData>>() {}.type
        )
        this.tactics.value = tactics
        this.voltage.value = voltage
        // Only when isFullPower is true is the stored battery list validated against the car and
        // replaced by the defaults if empty; otherwise it is used exactly as stored.
        if (isFullPower) {
            fullPower = filterFullPowerByCar(fullPower)
            if (fullPower.isNullOrEmpty()) {
                fullPower = defaultBatteryCaps()
            }
        }
        batteryCap.value = fullPower
        this.resourceTypes.value = resourceTypes
        customCapacity.value = ""
    }

    fun resetBatteryCapOptions() {
        batteryCap.value = defaultBatteryCaps()
    }

    /**
     * 判断筛选列表中的标签是否有单项选中
     */
    fun isSingleTagSelected(selectTag: MapResourceFilterItemData): Boolean {
        // contains only checks that selectTag's tagId exists in the list, while selectedCount
        // counts every recorded item, not just the matching one; the result is true when exactly
        // one resource type is recorded and selectTag is a member of the list.
        var contains = false
        var selectedCount = 0
        for (data in resourceTypes.value!!) {
            if (selectTag.tagId == data.tagId) {
                contains = true
            }
            if (data.isRecord) {
                selectedCount++
            }
        }
        return contains && selectedCount == 1
    }

    fun toggleKeepMyChoice() {
        // Throws if keepMyChoice has no value; init sets it to false. The new value is mirrored
        // into RoutePlanningData.isKeepMychoice so it is visible outside this ViewModel.
        keepMyChoice.value = !keepMyChoice.value!!
        RoutePlanningData.isKeepMychoice = keepMyChoice.value == true
    }

    fun resetSoc() {
        soc.value = 100
    }

    /**
     * 电压单选
     */
    fun selectVoltage(selectTag: MapResourceFilterItemData) {
        // Single choice: the matching item becomes recorded and all others are cleared, so at most
        // one voltage is recorded; a tag not in the list clears all of them.
        for (data in voltage.value!!) {
            data.isRecord = selectTag.tagId == data.tagId
        }
        // The items were mutated in place, so assigning the same list again is what makes
        // observers of voltage receive the change.
        voltage.value = voltage.value
    }

    /**
     * 方针筛选
     */
    fun selectTactics(selectTag: MapResourceFilterItemData) {
        // Same single-choice rule as selectVoltage, applied to tactics; buildRequestParams reads
        // the first recorded tactic, so a tag not in the list leaves none recorded and makes that
        // call throw.
        for (data in tactics.value!!) {
            data.isRecord = selectTag.tagId == data.tagId
        }
    }

    /**
     * 电池容量单选
     */
    fun selectBatteryCap(selectTag: MapResourceFilterItemData) {
        // Does nothing if batteryCap has no value; otherwise only the item with the matching tagId
        // stays recorded.
        batteryCap.value?.let { list ->
            for (data in list) {
                if (selectTag.tagId == data.tagId) {
                    data.isRecord = true
                    continue
                }
                data.isRecord = false
            }
        }
        // Re-assigning the same list notifies observers, including selectedRouteFullPowerDesc, of
        // the in-place change.
        batteryCap.value = batteryCap.value
    }

    /**
     * 站点资源筛选
     */
    fun selectResourceType(selectTag: MapResourceFilterItemData) {
        // Multiple choice: the matching item copies the isRecord state carried by selectTag, and
        // the other items keep theirs.
        for (data in resourceTypes.value!!) {
            if (selectTag.tagId == data.tagId) {
                data.isRecord = selectTag.isRecord
            }
        }
    }

    /**
     * 应用自定义电池容量选择，同使用一个电池容量的选项
     */
    fun applyCustomCapacity() {
        // Makes the item flagged isCustom the only recorded one and rewrites its tagId and tagName
        // from customCapacity, e.g. "85" gives tagId "85" and tagName "85kWh". The items are
        // copied into a new ArrayList, so batteryCap receives a new list instance.
        val list = ArrayList<MapResourceFilterItemData>()
        for (data in batteryCap.value!!) {
            if (data.isCustom) {
                data.isRecord = true
                data.tagId = customCapacity.value.toString()
                data.tagName = data.tagId + "kWh"
                list.add(data)
                continue
            }
            data.isRecord = false
            list.add(data)
        }
        batteryCap.value = list
    }

    fun resetAvgKiloEnergy() {
        avgKiloEnergy.value = 60
    }

    fun buildRequestParams(): HashMap<String, String> {
        // The display values are converted back first: display 39 gives targetSoc 90 and display
        // 17 gives avgKiloEnergy 20. Both display values must be non-null, which requires the
        // screen to observe them. Writing targetSoc also flows back into targetSocDisplay through
        // its source, keeping the two consistent.
        targetSoc.value = targetSocDisplay.value!! + 51
        avgKiloEnergy.value = avgKiloEnergyDisplay.value!! + 3
        val params = HashMap<String, String>()
        params["soc"] = soc.value.toString()
        params["spare_soc"] = spareSoc.value.toString()
        params["target_soc"] = targetSoc.value.toString()
        params["avg_kilo_energy"] = avgKiloEnergy.value.toString()
        val selectedBatteryCaps = batteryCap.value?.filter { it.isRecord }
        // Only the first recorded battery cap and tactic are sent; if none is recorded, indexing
        // the empty filtered list throws.
        params["battery_cap"] = selectedBatteryCaps!![0].tagId
        val selectedTactics = tactics.value?.filter { it.isRecord }
        params["tactics"] = selectedTactics!![0].tagId
        val selectedResources = resourceTypes.value?.filter { it.isRecord }
        val selectedIds = ArrayList<String>()
        for (data in selectedResources!!) {
            selectedIds.add(data.tagId)
        }
        // Maps the charger selections: has_dc and has_ac together give "all", either one alone
        // gives its own id, and neither gives an empty string.
        params["cs_charger_type_option"] =
            if (selectedIds.contains("has_dc") && selectedIds.contains("has_ac")) "all"
            else if (selectedIds.contains("has_dc")) "has_dc"
            else if (selectedIds.contains("has_ac")) "has_ac"
            else ""
        // PS together with any charger type gives "PS|CS", chargers without PS give "CS", and PS
        // alone or nothing selected keeps "PS". With the car-independent defaults (has_dc and
        // has_ac recorded, PS not), this yields "CS" here and "all" above.
        var resourceType = "PS"
        if (selectedIds.contains("PS") && selectedIds.contains("has_dc") || selectedIds.contains("PS") && selectedIds.contains("has_ac")) {
            resourceType = "PS|CS"
        } else if (selectedIds.contains("has_ac") || selectedIds.contains("has_dc")) {
            resourceType = "CS"
        }
        params["resource_types"] = resourceType
        // the voltage option only applies when DC chargers are selected
        val dcSelected = selectedResources.firstOrNull { it.tagId == "has_dc" && it.isRecord }
        if (dcSelected != null) {
            // The voltage key is added only when a voltage is recorded; if no voltage is recorded,
            // or DC is not selected, the map has no rated_output_voltage entry at all.
            val voltages = voltage.value
            if (voltages != null) {
                val selectedVoltage = voltages.firstOrNull { it.isRecord }
                if (selectedVoltage != null) {
                    params["rated_output_voltage"] = selectedVoltage.tagId
                }
                return params
            }
        }
        return params
    }

    fun buildRequestOptions(): HashMap<String, String> {
        // The full lists, including unselected items and their isRecord flags, are stored as JSON
        // so iniStoreViewModelValue and initCurrentOption can restore the exact selection from the
        // same keys. All four lists and both display values must be non-null.
        val tacticsJson = GsonDataFormatUtil.toJson(tactics.value!!)
        val resourceTypesJson = GsonDataFormatUtil.toJson(resourceTypes.value!!)
        val batteryCapJson = GsonDataFormatUtil.toJson(batteryCap.value!!)
        val voltageJson = GsonDataFormatUtil.toJson(voltage.value!!)
        // Same display-to-stored conversion as in buildRequestParams, so target_soc and
        // avg_kilo_energy are saved on the stored scale that the init methods load directly into
        // targetSoc and avgKiloEnergy.
        targetSoc.value = targetSocDisplay.value!! + 51
        avgKiloEnergy.value = avgKiloEnergyDisplay.value!! + 3
        return hashMapOf(
            "soc" to soc.value.toString(),
            "spare_soc" to spareSoc.value.toString(),
            "target_soc" to targetSoc.value.toString(),
            "avg_kilo_energy" to avgKiloEnergy.value.toString(),
            "tactics" to tacticsJson,
            "resource_types" to resourceTypesJson,
            "battery_cap" to batteryCapJson,
            "rated_output_voltage" to voltageJson
        )
    }

    /**
     * 电压
     */
    fun defaultVoltages(): List<MapResourceFilterItemData> {
        // Neither voltage starts recorded, so by default no rated_output_voltage is sent.
        return arrayListOf(
            MapResourceFilterItemData("\u2265500V", "500", false),
            MapResourceFilterItemData("\u2265750V", "750", false)
        )
    }

    /**
     * 电池容量
     */
    fun defaultBatteryCaps(): List<MapResourceFilterItemData> {
        // With a rated capacity such as 75, the list is the car-capacity item with tagId "75",
        // recorded, plus the "-1" item. Without a capacity, or with 0, it is "70" recorded, "100"
        // and "-1". Each call builds new items from userCarInfo as it is at that moment.
        val capacity = userCarInfo.value?.ratedCapacityInKwh
        if (capacity != null && capacity != 0) {
            return arrayListOf(
                MapResourceFilterItemData("\u7231\u8f66\u6ee1\u7535\u7535\u91cf", capacity.toString(), true),
                MapResourceFilterItemData("\u81ea\u5b9a\u4e49", "-1", false, true)
            )
        }
        return arrayListOf(
            MapResourceFilterItemData("70kWh", "70", true),
            MapResourceFilterItemData("100kWh", "100", false),
            MapResourceFilterItemData("\u81ea\u5b9a\u4e49", "-1", false, true)
        )
    }

    /**
     * 站点资源
     * cs_charger_type_option has_dc has_ac
     * resource_types  PS || CS
     */
    fun defaultResourceTypes(): List<MapResourceFilterItemData> {
        // When the car reports isPsSupported, PS starts recorded along with has_dc and has_ac;
        // otherwise only the two charger types start recorded.
        val carInfo = userCarInfo.value
        if (carInfo != null && carInfo.isPsSupported) {
            carInfo.ratedCapacityInKwh
            carInfo.ratedCapacityInKwh.toString()
            return arrayListOf(
                MapResourceFilterItemData("\u76f4\u6d41\u6869", "has_dc", true),
                MapResourceFilterItemData("\u4ea4\u6d41\u6869", "has_ac", true),
                MapResourceFilterItemData("Acme\u6362\u7535\u7ad9", "PS", true)
            )
        }
        return arrayListOf(
            MapResourceFilterItemData("\u76f4\u6d41\u6869", "has_dc", true),
            MapResourceFilterItemData("\u4ea4\u6d41\u6869", "has_ac", true),
            MapResourceFilterItemData("Acme\u6362\u7535\u7ad9", "PS", false)
        )
    }

    companion object
}
