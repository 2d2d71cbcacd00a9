/*
 * Shows a map with one resource marker and a bottom-sheet card for a charging station, a swap
 * station or a clone swap resource. The activity-scoped view model supplies the ids. Each id
 * observer shows its card and calls requestMarkerResource, which fetches the resource, places a
 * single marker and moves the camera there. MarkerHelper's onMarkerReady callback shows the card
 * that matches the marker type again in its small, unselected state. Closing any card clears the
 * markers. The map view's lifecycle is forwarded from the fragment callbacks, and the scan action
 * from the charger card runs a login and permission check before opening the QR scanner.
 */
package cn.com.evsano.chargingmap.ui

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.evsano.chargingpile.ui.ScanQRCodeActivity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapresourcecardpagerfragmentBinding
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.lib.widget.core.PeBottomSheetBehaviorHelper
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.view.card.PEChargerResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PESwapResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PeSwapCloneResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingFragment
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ChargingMapResourceCardPagerFragment : BaseBindingFragment<ChargingmapresourcecardpagerfragmentBinding>() {

    /**
     * Set in onViewCreated. Until then the lifecycle callbacks below skip it through their
     * null-safe calls.
     */
    var mapView: TextureMapView? = null

    /**
     * Configured once in onViewCreated with the bottom layout for height, the three card layouts
     * for sliding, and the root layout.
     */
    private var bottomSheetHelper = PeBottomSheetBehaviorHelper()

    /**
     * Used only for the delayed observer registration in onViewCreated. onDestroyView removes its
     * pending callbacks so that block cannot run against a destroyed view.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Scoped to the hosting activity, so the activity and this fragment share the ids and flags.
     * The cast throws if the fragment is not attached on first access.
     */
    val settingViewModel: ChargingMapResourceCardPagerFragmentViewModelSettingViewModel by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner).get(ChargingMapResourceCardPagerFragmentViewModelSettingViewModel::class.java)
    }

    val markerHelper: MarkerHelper by lazy {
        // Created on first use and bound to the binding's map, so it must not be touched before
        // the view is inflated.
        MarkerHelper(requireContext(), binding.mapView.map, object : NioPowerMapCallback {
            override fun onMarkerReady(options: PeMarkerOptions?) {
                // Null options, null data or a null markerId do nothing. Each handled type forces
                // selected and expanded to false, overriding the view model flags that
                // createHomeMapData copied.
                options?.peData?.apply {
                    when (markerType) {
                        MarkerType.FAKE -> {
                            markerId?.apply {
                                powerSwapCloneCard.run {
                                    showSmallCard()
                                    loadResource(this@apply, createHomeMapData().apply {
                                        this.selected = false
                                        this.expanded = false
                                    })
                                }
                            }
                        }

                        MarkerType.POWERSWAP -> {
                            markerId?.apply {
                                powerSwapCard.run {
                                    showSmallCard()
                                    onShow(this@apply, createHomeMapData().apply {
                                        this.selected = false
                                        this.expanded = false
                                    })
                                }
                            }

                        }

                        // All charging-style marker types share the charger station card. Types
                        // not listed fall to the empty else branch.
                        MarkerType.NIOCHARGE, MarkerType.OTHERCHARGE, MarkerType.NIOPRIVATE, MarkerType.DISRESOURCEACTIVITYTYPE, MarkerType.REDACTIVITYTYPE -> {
                            markerId?.apply {
                                chargerStationCard.run {
                                    showSmallCard()
                                    showCard(this@apply, createHomeMapData().apply {
                                        this.selected = false
                                        this.expanded = false
                                    })
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
            }

            // The remaining map callbacks are left empty, so only marker readiness drives the
            // cards.
            override fun onDataReceived(data: Any?) {

            }

            override fun onMapReady() {
            }

            override fun onMapLoaded() {

            }

            override fun onLocationChanged(data: LatLng?) {


            }
        })
    }


    /**
     * Created lazily, which also registers it as an observer of the fragment lifecycle, not the
     * view lifecycle. A load success passes the loaded list to updateMarker, and a close clears
     * every marker.
     */
    private val chargerStationCard: PEChargerResourcesCard by lazy {
        PEChargerResourcesCard(
            requireContext(),
            this,
            binding.chargerStationCard
        ).also {
            it.closeNowAction = {
                markerHelper.clearMarkers()
            }
            it.loadSuccessAction = { list ->
                markerHelper.updateMarker(list)
            }
            it.scanQrAction = {
                Scan()
            }
            lifecycle.addObserver(it)
        }
    }

    /**
     * Unlike the charger card, a load success here leaves the markers untouched. Only closing the
     * card clears them.
     */
    private val powerSwapCard: PESwapResourcesCard by lazy {
        PESwapResourcesCard(
            requireContext(),
            this,
            binding.powerswapCard
        ).also {
            it.cardCloseNowAction = {
                markerHelper.clearMarkers()
            }
            it.loadSuccessAction = {

            }
            lifecycle.addObserver(it)
        }
    }

    /**
     * Behaves like the swap card: closing clears the markers and a load success does nothing.
     */
    private val powerSwapCloneCard: PeSwapCloneResourcesCard by lazy {
        PeSwapCloneResourcesCard(
            requireContext(),
            this,
            binding.powerswapCloneCard
        ).also {
            it.onCardCloseAction = {
                markerHelper.clearMarkers()
            }
            it.onLoadSuccessAction = {

            }
            lifecycle.addObserver(it)
        }
    }


    /**
     * setMarkers is given a one-element list. The subtitle refresh runs only when both markerId
     * and subtitle are non-empty, which the check guarantees before the non-null assertions. The
     * camera moves to zoom 14 only if the coordinate converts to a non-null Tencent LatLng.
     */
    private fun showMarker(data: PeMarkerData) {
        markerHelper.setMarkers(listOf(data))
        if (!data.markerId.isNullOrEmpty() && !data.subtitle.isNullOrEmpty()) {
            markerHelper.refreshMarker(data.markerId!!, data.subtitle!!)
        }
        tencentAdapterUtil.toTencentLatLng(data.latLng)?.apply {
            markerHelper.moveCamera(this, 14f)
        }
    }

    /**
     * Explicit types take priority. When both are null, as in the resourceId path, each type is
     * derived from power.type through ResourceType.fromTypeString. The stationId path passes
     * POWERSWAP for both, so nothing is derived there.
     */
    private fun addPowerMarker(power: RecallInfo.Power, widowMarkerType: WidowMarkerType?, markerType: MarkerType?) {
        val widowType = widowMarkerType?:markerHelper.getWidowMarkerType(ResourceType.fromTypeString(power.type),power)
        val type = markerType?:markerHelper.getMarkerType(ResourceType.fromTypeString(power.type),power)
        showMarker(markerHelper.buildMarkerData(power, widowType, type))
    }

    /**
     * Copies the current view model flags. For example, with isSelected true and isExpanded false,
     * the result has selected true and expanded false.
     */
    private fun createHomeMapData(): HomeMapData {
       return HomeMapData().fromOther().also {
            it.selected = settingViewModel.isSelected
            it.expanded = settingViewModel.isExpanded
        }
    }

    /**
     * Throws if the base fragment returns no binding, for example before inflation.
     */
    val binding: ChargingmapresourcecardpagerfragmentBinding
        get() = getViewBinding()!! as ChargingmapresourcecardpagerfragmentBinding

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ChargingmapresourcecardpagerfragmentBinding {
        return ChargingmapresourcecardpagerfragmentBinding.inflate(inflater, container, false)
    }

    fun hideLoading() {
        binding.loadingView?.hide()
    }

    /**
     * Shows loading while the request runs. On success a non-null power adds a marker, while null
     * data adds nothing. The callback call runs after hideLoading on both success and failure, so
     * callers always get control back.
     */
    fun requestMarkerResource(resourceId: String, windowMarkerType: WidowMarkerType?, markerType: MarkerType?, call: () -> Unit) {
        settingViewModel.requestMapMarkerResource(resourceId).show(this) {
            loading {
                showLoading()
            }
            success {
                hideLoading()
                it.data?.let {
                    addPowerMarker(it, windowMarkerType, markerType)
                }
                call.invoke()
            }
            fail {
                hideLoading()
                call.invoke()
            }
        }
    }

    override fun onDestroyView() {
        // Drops the pending delayed observer registration if the view is destroyed within its 500
        // ms window.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions lets the @AfterPermissionGranted(125) annotation
        // run Scan again once all requested permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        // The map resumes before super.onResume, while the other map lifecycle calls run after the
        // matching super call.
        mapView?.onResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before anything else here, so the forwarded lifecycle calls reach the map from
        // this point on.
        mapView = binding.mapView
        bottomSheetHelper.setHeightViews(listOf(binding.mapLayoutBottom))
            .setSlideCallbacks(
                listOf(
                    binding.chargerStationCard.cardLayout,
                    binding.powerswapCloneCard.cardLayout,
                    binding.powerswapCard.cardLayout
                )
            )
            .setRootGroup(binding.rootLayout)
            .start(activity)


        binding.backButton.setOnClickListener(NoDoubleClickListener.newInstance {
            activity?.onBackPressed()
        })

        // First access to each lazy card happens here, creating it and registering its lifecycle
        // observer before initCard.
        chargerStationCard.initCard()
        powerSwapCard.initCard()
        powerSwapCloneCard.initCard()

        // The three id observers are attached 500 ms later on the main looper. LiveData still
        // hands the latest value to each new active observer, so ids set earlier are not lost.
        handler.postDelayed( {

            // The swap card is shown before the request. The marker uses POWERSWAP types, and the
            // completion callback is empty.
            settingViewModel.stationId.observe(viewLifecycleOwner){ stationId ->
                powerSwapCard.run {
                    showSmallCard()
                    onShow(stationId, createHomeMapData())
                    requestMarkerResource(stationId,WidowMarkerType.POWERSWAP, MarkerType.POWERSWAP)  {

                    }
                }
            }

            // Unlike the other two observers, the card is shown only inside the completion
            // callback, after the request succeeds or fails.
            settingViewModel.resourceId.observe(viewLifecycleOwner){ resourceId ->
                val homeData = createHomeMapData().apply {
                    this.selected = settingViewModel.isSelected
                    this.expanded = settingViewModel.isExpanded
                }
                requestMarkerResource(resourceId, null, null) {
                    chargerStationCard.run {
                        showSmallCard()
                        showCard(resourceId, homeData)
                    }
                }
            }

            // Mirrors the stationId path with the clone card and FAKE marker types, so
            // onMarkerReady later routes back to this card.
            settingViewModel.sourceId.observe(viewLifecycleOwner) { sourceId ->
                powerSwapCloneCard.run {
                    showSmallCard()
                    loadResource(sourceId, createHomeMapData())
                    requestMarkerResource(sourceId, WidowMarkerType.FAKE, MarkerType.FAKE) {

                    }
                }
            }
        },500)

        // Registered without delay, unlike the id observers. A null location is ignored, and a
        // valid one moves the camera to zoom 14.
        settingViewModel.location.observe(viewLifecycleOwner) { location ->
            location?.apply {
                markerHelper.moveCamera(this, 14f)
            }
        }

    }

    fun showLoading() {
        binding.loadingView?.showLoading()
    }


    /**
     * Request code 125 must match the one passed to requestPermissions below, so a grant re-enters
     * this method.
     */
    @AfterPermissionGranted(125)
    fun Scan() {
        // When goLoginIfAbsent returns true, the scan stops here and nothing else runs.
        if (PeAccountManager.goLoginIfAbsent()) {
            return
        }
        val perms =
            arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Both camera and storage permissions are required. With both granted, a ChargeScan event
        // is tracked and the scanner starts. Otherwise a rationale dialog is shown, and its
        // callback requests the permissions.
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            val nioPowerCollectDataModel =
                NioPowerCollectDataModel(context, NioPowerCollectDataModel.ChargeScan, NioPowerCollectDataModel.TPYE_View, NioPowerCollectDataModel.ChargeScan)
            TrackerEvent.trackCustomKVEvent(
                context,
                "ChargeScan",
                nioPowerCollectDataModel.property
            )
            ScanQRCodeActivity.startScanCharge(context)

        } else {
            PermissionUtil.showRational(
                context,
                getString(R.string.niopower_record_camera_and_file_permission_notice),
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@ChargingMapResourceCardPagerFragment,
                            "权限申请", 125,
                            *perms
                        )
                    }
                })

        }

    }


}
