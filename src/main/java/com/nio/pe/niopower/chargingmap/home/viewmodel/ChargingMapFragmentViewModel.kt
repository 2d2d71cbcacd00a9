/*
 * Serves the charging map home screen: it turns unread counts, chat-return and banner flags, and
 * filter selections into view state, and loads recall results, banners, feature switches and
 * config values as LiveData. Two MediatorLiveData fields combine pairs of boolean sources into one
 * visibility each, and the sources are wired in init. Both recall loaders read the current
 * resource filter selection at call time and attach request context to the response.
 * calculateOffsetOffset can then be run on a recall result to pair nearby swap and charge
 * resources, writing offset fields onto the resources of that same result.
 */
package com.nio.pe.niopower.chargingmap.home.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cn.com.evsano.chargingmap.data.MapResourceFilterViewDataFactory
import cn.com.evsano.chargingmap.ui.MapResourceFilterAdapter
import cn.com.evsano.chargingpile.service.ChargingRepository
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.api.request.RecallRequest
import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.repository.ChargingMapRepository
import com.nio.pe.niopower.repository.CommonRepository
import com.nio.pe.niopower.repository.Result
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import unnamed.getPEService

class ChargingMapFragmentViewModel(application: Application) : AndroidViewModel(application) {

    val assetManager = application.assets
    var homeBaseCard = MutableLiveData<HomeBaseCard>()
    val latLng = MutableLiveData<LatLng>()
    /**
     * Neither flag is observed directly for layout; both feed recallCenterVisibility, which is
     * recomputed by init whenever either one changes while it is observed.
     */
    val recallCenterEnabled = MutableLiveData<Boolean>(false)
    val recallCenterHidden = MutableLiveData<Boolean>(false)
    val recallCenterVisibility = MediatorLiveData<Int>()

    /**
     * Caps the badge text at two digits, so 42 gives "42" and 100 or more gives "99+".
     */
    val unreadcountStr = UserInfoCache.INSTANCE.getTotalUnReadMessageCount().map {
        if (it < 100)
            it.toString()
        else
            "99+"
    }
    /**
     * Shows the badge only for a positive count, so 0 gives GONE and 3 gives VISIBLE.
     */
    val showBadge = UserInfoCache.INSTANCE.getTotalUnReadMessageCount().map {
        if (it > 0)
            View.VISIBLE
        else
            View.GONE
    }

    val recallInfo = MutableLiveData<RecallInfo>()

    var resourceFilterItems = MutableLiveData<List<MapResourceFilterAdapter.ResourceFilterItemData>>()
    /**
     * A null list is treated as empty before being wrapped in an ArrayList. The result is null
     * when the factory returns no map or the map has no "filter" entry.
     */
    val filter: LiveData<String?> = resourceFilterItems.map {
        MapResourceFilterViewDataFactory.getFoundResourceFilterParameters(
            ArrayList(
                it ?: emptyList()
            )
        )?.get("filter")
    }

    val fromChatBack = MutableLiveData(false)
    /**
     * A null fromChatBack counts as false, so the view stays GONE until the flag is set to true.
     */
    val fromChatBackVisibility = liveData {
        emitSource(fromChatBack.map {
            when (it == true) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        })
    }
    /**
     * Mirrors fromChatBackVisibility, so the banner is GONE exactly when the chat-return view is
     * VISIBLE.
     */
    val bannerVisibility = fromChatBack.map {
        when (it == true) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }
    val bannerEnabled = MutableLiveData(true)
    /**
     * Combines fromChatBack and bannerEnabled through updateBannerVisibility, which is wired in
     * init.
     */
    val homeBannerVisibility = MediatorLiveData<Int>()


    private val chargingRepository by lazy {
        ChargingRepository()
    }

    /**
     * Yields true only for a SuccessNew result whose list has a switch with code "search_resource"
     * and value "open". A null list or any other result yields false. Each call builds a new
     * LiveData from the repository.
     */
    fun getSwitch(): LiveData<Boolean> =
        chargingRepository.getSwitchList().map {
            when (it) {
                is Result.SuccessNew -> {
                    var searchResourceSwitch = false
                    it.data?.let { list ->
                        searchResourceSwitch =
                            list.any { mapSwitch -> mapSwitch.code == "search_resource" && mapSwitch.value == "open" }
                    }
                    searchResourceSwitch
                }
                else -> {
                    false
                }
            }
        }

    private val repository by lazy {
        ChargingMapRepository()
    }

    /**
     * Each read of this property builds a new flow-backed LiveData, so a caller should keep the
     * instance it observes.
     */
    val unfinishedOrder: LiveData<BaseResponse<UnfinishedOrder>>
        get() = repository.getUnfinishedOrderFlow()
            .toLiveData(viewModelScope)


    private val commonRepository by lazy {
        CommonRepository()
    }

    /**
     * Passes through the SuccessNew data, which may itself be null, and maps every other result to
     * an empty string.
     */
    fun getsearch_resource_enter_pic(): LiveData<String?> =
        commonRepository.getConfigDictionary2("search_resource_enter_pic")
            .map {
                when (it) {
                    is Result.SuccessNew -> {
                        it.data
                    }
                    else -> {
                        ""
                    }
                }
            }

    init {
        // MediatorLiveData only forwards source changes while it has active observers, so these
        // values are computed only once the UI observes the mediators.
        recallCenterVisibility.addSource(recallCenterEnabled) {
            recallCenterVisibility.value = computeRecallCenterVisibility()
        }

        recallCenterVisibility.addSource(recallCenterHidden) {
            recallCenterVisibility.value = computeRecallCenterVisibility()
        }

        homeBannerVisibility.addSource(fromChatBack) {
            updateBannerVisibility()
        }

        homeBannerVisibility.addSource(bannerEnabled) {
            updateBannerVisibility()
        }
    }

    private fun updateBannerVisibility() {
        // The chat-return flag takes priority: when it is true the banner is GONE whatever
        // bannerEnabled holds. Otherwise bannerEnabled true gives VISIBLE, and false or null gives
        // GONE.
        if (fromChatBack.value == true) {
            homeBannerVisibility.value = View.GONE
            return
        }
        if (bannerEnabled.value == true) {
            homeBannerVisibility.value = View.VISIBLE
        } else {
            homeBannerVisibility.value = View.GONE
        }
    }

    private fun computeRecallCenterVisibility(): Int {
        // Visible only when the center is enabled and not hidden. A null hidden flag counts as not
        // hidden, and a null enabled flag counts as disabled.
        return if (recallCenterEnabled.value == true && recallCenterHidden.value != true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 计算车桩合并后的资源
     */
    fun calculateOffsetOffset(info: RecallInfo?): RecallInfo? {
        // When the preference is off, info is returned untouched. Otherwise the buckets below hold
        // the same resource objects as info, so the offset fields set here land on the recall
        // result itself.
        if (SharedPreferencesUtil.isCalculateOffset()) {
            val mergeRadius = SharedPreferencesUtil.getMergeRadiusPreferences(
                ChargingMapConfig.getInstance().context
            )
            val allRecommendResources = info?.recallInfo?.recommendResources
            val allUnRecommendResources = info?.recallInfo?.unRecommendResources
            val allSwapResources: MutableList<RecommendResource> = mutableListOf()
            val allChargeResources: MutableList<RecommendResource> = mutableListOf()
            val otherResources: MutableList<RecommendResource> = mutableListOf()
            val allMergeResources = mutableListOf<RecommendResource>()
            // Tags each resource with its source list before bucketing. The grouping step near the
            // end uses this tag to find which original list an entry belongs to.
            allRecommendResources?.forEach {
                it?.isRecommend = true
                it?.let { resource ->
                    when {
                        resource.isNIOPowerSwap() -> {
                            allSwapResources.add(resource)
                        }
                        resource.isNIOChargeStation() -> {
                            allChargeResources.add(resource)
                        }
                        else -> {
                            otherResources.add(resource)
                        }
                    }
                }
            }
            allUnRecommendResources?.forEach {
                it?.isRecommend = false
                it?.let { resource ->
                    when {
                        resource.isNIOPowerSwap() -> {
                            allSwapResources.add(resource)
                        }
                        resource.isNIOChargeStation() -> {
                            allChargeResources.add(resource)
                        }
                        else -> {
                            otherResources.add(resource)
                        }
                    }
                }
            }

            // The comparator compares o2's count with o1's, so stations are sorted by charger
            // count in descending order. The count is chargerTotalNumber, or DC (null as 0) plus
            // AC when the total is 0. For example, a station with total 0, DC 4 and AC 2 counts 6
            // and sorts after one with total 10.
            allChargeResources.sortWith { o1, o2 ->
                val s1 = if (o2.chargerTotalNumber == 0) {
                    (o2.chargerTotalNumberDC ?: 0) + o2.chargerTotalNumberAC
                } else {
                    o2.chargerTotalNumber
                }
                val s2 = if (o1.chargerTotalNumber == 0) {
                    (o1.chargerTotalNumberDC ?: 0) + o1.chargerTotalNumberAC
                } else {
                    o1.chargerTotalNumber
                }
                s1.compareTo(s2)
            }

            // Swap-to-swap pass. Each swap not yet absorbed looks only at later swaps within
            // mergeRadius that are also unabsorbed, and takes the nearest one. That swap is offset
            // onto the center, so every center absorbs at most one partner in this pass.
            for (i in allSwapResources.indices) {
                val recommendResource = allSwapResources[i]
                if (recommendResource.isOffsetResource != true) {
                    val filteredList =
                        allSwapResources.subList(i + 1, allSwapResources.size).filter {
                            // Both positions must be LatLng, or the cast throws.
                            val location = recommendResource.getPosition() as LatLng
                            val itLocation = it.getPosition() as LatLng
                            val distance = TencentLocationUtils.distanceBetween(
                                location.latitude,
                                location.longitude,
                                itLocation.latitude,
                                itLocation.longitude
                            )
                            // The test is strict, so a pair exactly mergeRadius apart is not
                            // merged.
                            distance < mergeRadius && it.isOffsetResource != true
                        }
                    val minBySwapResource = filteredList.minByOrNull {
                        val location = recommendResource.getPosition() as LatLng
                        val itLocation = it.getPosition() as LatLng
                        TencentLocationUtils.distanceBetween(
                            location.latitude,
                            location.longitude,
                            itLocation.latitude,
                            itLocation.longitude
                        )
                    }
                    minBySwapResource?.let {
                        // The partner is drawn at the center's deviateLocation when it has one,
                        // and at its plain location otherwise.
                        it.offsetLocation = recommendResource.deviateLocation
                            ?: recommendResource.location
                        it.offsetResourceId = recommendResource.id
                        it.isOffsetResource = true
                        recommendResource.isOffsetCenter = true

                        //更新原数组数据，标注已合并
                        val targetResource = allSwapResources.firstOrNull { item ->
                            it.id == item.id
                        }
                        // Flags the first swap with the partner's id, so an earlier duplicate of
                        // that id is skipped as a later center too.
                        targetResource?.isOffsetResource = true

                        allMergeResources.add(it)
                        allMergeResources.add(recommendResource)
                    }
                }
            }

            // Removal waits until after the indexed loop, since deleting inside it would shift
            // indices. Both centers and partners are dropped, so only unpaired swaps go on to pair
            // with chargers.
            allMergeResources.forEach { mergeResource ->
                if (mergeResource.isNIOPowerSwap()) {
                    allSwapResources.remove(mergeResource)
                }
            }

            // Swap-to-charger pass. The candidate list is rebuilt for each swap, so a charger
            // claimed by an earlier swap is excluded. Among chargers within the radius, the one
            // with the most chargers is pulled onto the swap. Because the list is sorted
            // descending, a tie goes to the earlier station.
            for (swapResource in allSwapResources) {
                val targetChargeResources =
                    allChargeResources.filter { it.isOffsetResource != true }
                val filterList = targetChargeResources.filter { chargeResource ->
                    val location = swapResource.getPosition() as LatLng
                    val itLocation = chargeResource.getPosition() as LatLng
                    val distance = TencentLocationUtils.distanceBetween(
                        location.latitude,
                        location.longitude,
                        itLocation.latitude,
                        itLocation.longitude,
                    )
                    distance < mergeRadius
                }
                val maxByChargeResource = filterList.maxByOrNull { chargeResource ->
                    if (chargeResource.chargerTotalNumber == 0) {
                        (chargeResource.chargerTotalNumberDC ?: 0) + chargeResource.chargerTotalNumberAC
                    } else {
                        chargeResource.chargerTotalNumber
                    }
                }
                maxByChargeResource?.let {
                    it.offsetLocation =
                        swapResource.deviateLocation ?: swapResource.location
                    it.offsetResourceId = swapResource.id
                    it.isOffsetResource = true
                    swapResource.isOffsetCenter = true

                    //更新原数组数据，标注已合并
                    val targetResource = allChargeResources.firstOrNull { item ->
                        it.id == item.id
                    }
                    targetResource?.isOffsetResource = true

                    allMergeResources.add(it)
                    allMergeResources.add(swapResource)
                }
            }

            // Drops paired entries from both buckets, so the last pass sees only chargers left
            // unpaired after both swap passes.
            allMergeResources.forEach { mergeResource ->
                if (mergeResource.isChargeStation()) {
                    allChargeResources.remove(mergeResource)
                } else if (mergeResource.isNIOPowerSwap()) {
                    allSwapResources.remove(mergeResource)
                }
            }

            // Charger-to-charger pass over the descending list. Each unabsorbed station acts as
            // center and absorbs the largest unabsorbed station within the radius after it, which
            // can be no larger than the center.
            for (i in allChargeResources.indices) {
                val chargeResource = allChargeResources[i]
                if (chargeResource.isOffsetResource != true) {
                    val filteredList =
                        allChargeResources.subList(i + 1, allChargeResources.size).filter {
                            val location = chargeResource.getPosition() as LatLng
                            val itLocation = it.getPosition() as LatLng
                            val distance = TencentLocationUtils.distanceBetween(
                                location.latitude,
                                location.longitude,
                                itLocation.latitude,
                                itLocation.longitude
                            )
                            distance < mergeRadius && it.isOffsetResource != true
                        }
                    val maxChargeResource = filteredList.maxByOrNull {
                        if (it.chargerTotalNumber == 0) {
                            (it.chargerTotalNumberDC ?: 0) + it.chargerTotalNumberAC
                        } else {
                            it.chargerTotalNumber
                        }
                    }
                    maxChargeResource?.let {
                        it.offsetLocation = chargeResource.deviateLocation
                            ?: chargeResource.location
                        it.offsetResourceId = chargeResource.id
                        it.isOffsetResource = true
                        chargeResource.isOffsetCenter = true

                        //更新原数组数据，标注已合并
                        val targetResource = allChargeResources.firstOrNull { item ->
                            it.id == item.id
                        }
                        targetResource?.isOffsetResource = true

                        allMergeResources.add(it)
                        allMergeResources.add(chargeResource)
                    }
                }
            }

            // Removal is again deferred until after the indexed loop, for the same reason as in
            // the swap pass.
            allMergeResources.forEach { mergeResource ->
                if (mergeResource.isChargeStation()) {
                    allChargeResources.remove(mergeResource)
                }
            }

            //分组合并
            val recommendList = allMergeResources.filter {
                // Every bucketed resource had isRecommend set to true or false, so these two
                // filters split the merged set cleanly.
                it.isRecommend != false
            }

            val unRecommendList = allMergeResources.filter {
                it.isRecommend != true
            }

            // Copies the four offset fields onto the first entry in the original recommended list
            // with the same id and type. This is how a separate object sharing that key gets the
            // merge result too.
            recommendList.forEach { recommendItem ->
                val targetItem =
                    info?.recallInfo?.recommendResources?.firstOrNull { recommendResource ->
                        recommendItem.id == recommendResource?.id && recommendItem.type == recommendResource?.type
                    }

                targetItem?.let {
                    it.isOffsetCenter = recommendItem.isOffsetCenter
                    it.isOffsetResource = recommendItem.isOffsetResource
                    it.offsetResourceId = recommendItem.offsetResourceId
                    it.offsetLocation = recommendItem.offsetLocation
                }
            }

            // Does the same copy for the unrecommended list, matching on id and type.
            unRecommendList.forEach { unRecommendItem ->
                val targetItem =
                    info?.recallInfo?.unRecommendResources?.firstOrNull { unRecommendResource ->
                        unRecommendItem.id == unRecommendResource?.id && unRecommendItem.type == unRecommendResource?.type
                    }

                targetItem?.let {
                    it.isOffsetCenter = unRecommendItem.isOffsetCenter
                    it.isOffsetResource = unRecommendItem.isOffsetResource
                    it.offsetResourceId = unRecommendItem.offsetResourceId
                    it.offsetLocation = unRecommendItem.offsetLocation
                }
            }
        }
        // Returns the same instance it was given, updated in place, or null when given null.
        return info
    }

    fun getAroundInfo(
        mapCenter: LatLng,
        radius: Double,
        recallCenter: LatLng?,
        recallRadius: Double?,
        currentUserCarInfo: UserCarInfo?
    ): LiveData<BaseResponse<RecallInfo>> {
        // radius and the map center describe the search area, and recallRadius is passed alongside
        // them. The vehicle id and brand stay null when there is no car.
        val recallRequest = RecallRequest(
            radius,
            mapCenter.latitude,
            mapCenter.longitude,
            recallRadius,
            vehicleId = currentUserCarInfo?.vehicleId,
            brand = currentUserCarInfo?.brand
        )
        // With a previous recall center, its coordinates are sent as the exclude point.
        if (recallCenter != null) {
            recallRequest.excludeLatitude = recallCenter.latitude
            recallRequest.excludeLongitude = recallCenter.longitude
        }
        val filterParameters =
            MapResourceFilterViewDataFactory.getFoundResourceFilterParameters(resourceFilterItems.value)
        recallRequest.filter = filterParameters?.get("filter")
        return repository.getRecallInfo2(recallRequest)
            .flowOn(Dispatchers.IO)
            .toLiveData(viewModelScope).map {
                // Only successful responses get recallCenter set to the map center. Loading and
                // error values pass through as they are.
                if (it.isSuccess()) {
                    it.data?.recallCenter = mapCenter
                }
                it
            }
    }

    fun getBanner(latitude: Double?, longitude: Double?): LiveData<PEResponse<List<Banner>>> =
        requestLiveData(false) {
            val pEService = getPEService()
            pEService.getBanner("pe_homepage_reminder", latitude, longitude)
        }

    fun getRecallInfo(
        firstRecall: Boolean,
        recallLocation: LatLng,
        recallRadius: Double,
        currentUserCarInfo: UserCarInfo?,
        showMoreResourceCard: Boolean,
        doNotMoveCamera: Boolean,
        recallParam: RecallParam? = null
    ): LiveData<BaseResponse<RecallInfo>> {
        // Unlike getAroundInfo, no exclude point is set, and vehicle fields are assigned after
        // construction.
        val recallRequest = RecallRequest(
            recallRadius,
            recallLocation.latitude,
            recallLocation.longitude
        )
        recallRequest.vehicleId = currentUserCarInfo?.vehicleId
        recallRequest.brand = currentUserCarInfo?.brand
        val filterParam =
            MapResourceFilterViewDataFactory.getFoundResourceFilterParameters(resourceFilterItems.value)
        recallRequest.filter = filterParam?.get("filter")
        // The extra true argument is passed only for a first recall, decided by
        // recallParam.isFirstRecall().
        return when (recallParam != null && recallParam.isFirstRecall()) {
            true -> repository.getRecallInfo2(recallRequest, true)
            false -> repository.getRecallInfo2(recallRequest)
        }
            .flowOn(Dispatchers.IO)
            .toLiveData(viewModelScope)
            .map {
                // The map runs on every emitted value, so for a first recall the decode end is
                // marked for each emission, loading states included.
                if (recallParam != null && recallParam.isFirstRecall()) {
                    TimeRecorder.Recall.markDecodeEnd()
                }
                // A null status counts as not loading, so success, error and status-less values
                // all get the request context attached. This lets observers tie the result to the
                // location, filter and camera flags of this call.
                if (it.status?.isLoading() != true) {
                    it.data?.recallCenter = recallLocation
                    it.data?.filterParam = filterParam
                    it.data?.showMoreResourceCard = showMoreResourceCard
                    it.data?.doNotMoveCamera = doNotMoveCamera
                    it.data?.recallParam = recallParam
                }
                it
            }
    }
}
