/*
 * Shows the user's collected charging and swap resources as a list. Each row shows a name, the
 * distance from the user and a wrapping set of tags. Rows are built by the factory handed to the
 * view model, and each row reads the shared location LiveData when it is bound, so every new
 * position re-binds all rows to refresh distances. Deleting a row asks for confirmation, calls the
 * view model's card or swap unbind, and drops the row when that call's LiveData emits. Opening a
 * row launches its detail page with request code 100; on return the collection status is checked
 * again, and the row is dropped if the resource is no longer collected.
 */
package cn.com.evsano.chargingmap.ui.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import base.BindViewDataHolder
import base.BindViewDataHolderBuilder
import base.BindViewDataHolderListener
import base.DataBindRecycleViewAdapter
import base.DataViewFactory
import cn.com.evsano.chargingmap.data.ChargingMapResourceCollectionData
import cn.com.evsano.chargingmap.data.Tag
import cn.com.evsano.chargingpile.data.api.SimpleMapCardData
import cn.com.evsano.chargingpile.data.model.PowerSwapInfo
import cn.com.evsano.chargingpile.data.model.PowerSwapInfoDetail
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingResourceFavoriteItemLayoutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.httpschema.HttpSchemaManager
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.fragment.LoadingRecycleViewFragment
import com.nio.pe.niopower.niopowerlibrary.databinding.TipsItemLayoutBinding
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.view.NioEmptyView
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Registers the fragment with ARouter under this path, so it can be created by route as well as by
 * newInstance.
 */
@Route(path = "/chargingmap/ChargingMapResourceCollectionListFragment")
class ChargingMapResourceCollectionListFragment :
    LoadingRecycleViewFragment() {

    companion object {
        fun newInstance() = ChargingMapResourceCollectionListFragment()

        /**
         * Request code shared by the permission request in getCurrentLocation and its
         * AfterPermissionGranted annotation, so a grant with this code runs that method again.
         */
        const val REQUEST_CODE_LOCATION = 124
    }

    /**
     * Created on first use, which needs the fragment to have a context. Coordinates are requested
     * in GCJ-02, and every LatLng stored in locationLiveData is built from this manager's fixes.
     */
    private val locationManagerLazy = lazy {
        TencentLocationManager.getInstance(context).apply {
            coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02
        }
    }
    private val locationManager get() = locationManagerLazy.value

    /**
     * Latest known user position. It stays null until a cached or fresh fix arrives, and rows
     * bound before then get a null location for their distance text.
     */
    private var locationLiveData: MutableLiveData<LatLng> = MutableLiveData()

    /**
     * Builds the list's view model and gives it the row factory, so each collection item becomes a
     * row through createDataViewFactory.
     */
    override fun LoadingAndroidViewModel(): LoadingRecycleViewFragment.LoadingModel {
        return ChargingMapResourceCollectionListViewModel.createViewModel(this).apply {
            val factory = createDataViewFactory()
            dataViewFactory = factory
        }
    }

    /**
     * Shown when the collection list has no items.
     */
    override fun getMyEmptyView(): View {
        return NioEmptyView(requireContext()).apply {
            emptyImageView?.setImageResource(R.drawable.niopower_no_coupon)
            emptyTextView?.text = "暂无收藏，快去收藏吧~"
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // use the last known location first
        val location = locationManager.lastKnownLocation
        // A cached fix is published at once. A fresh fix is requested only when no cached fix
        // exists, and getting it may first require asking for permission.
        if (location != null) locationLiveData.value =
            LatLng(location.latitude, location.longitude)
        if (location == null) {
            getCurrentLocation()
        }
        // Any new position re-binds every row, because each row computes its distance text from
        // the LiveData value at bind time.
        locationLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each collection item gets a holder bound to the favorite item layout. The cast is needed
     * because the factory must return holders typed as Any and ViewDataBinding.
     */
    private fun createDataViewFactory(): DataViewFactory<ChargingMapResourceCollectionData> {
        return object : DataViewFactory<ChargingMapResourceCollectionData>() {
            @Suppress("UNCHECKED_CAST")
            override fun createBindViewDataHolder(data: ChargingMapResourceCollectionData): BindViewDataHolder<Any, ViewDataBinding> {
                return object :
                    BindViewDataHolder<ChargingMapResourceCollectionData, ChargingResourceFavoriteItemLayoutBinding>(
                        data, R.layout.charging_resource_favorite_item_layout
                    ) {
                    override fun onBindViewHolder(
                        binding: ChargingResourceFavoriteItemLayoutBinding,
                        position: Int,
                        data: ChargingMapResourceCollectionData
                    ) {
                        val context = binding.root.context
                        // The listeners capture this row's data object, so a recycled view gets
                        // new listeners on every bind and always acts on the item it currently
                        // shows.
                        binding.deleteButton.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onViewClick(v: View?) {
                                showDeleteDialog(data)
                            }
                        })
                        // The row body and each tag chip share this listener, so tapping a tag
                        // opens the same detail page as tapping the row.
                        val itemClick = object : NoDoubleClickListener() {
                            override fun onViewClick(v: View?) {
                                openResourceDetail(data)
                            }
                        }
                        binding.contentLayout.setOnClickListener(itemClick)
                        binding.nameText.text = data.getShowname()
                        binding.distanceText.text = data.calculateDistance(locationLiveData.value)

                        //tags
                        binding.tagsList.layoutManager =
                            FlexboxLayoutManager(context).apply {
                                flexDirection = FlexDirection.ROW
                                flexWrap = FlexWrap.WRAP
                                justifyContent = JustifyContent.FLEX_START
                                alignItems = AlignItems.CENTER
                            }
                        val adapter = DataBindRecycleViewAdapter()
                        binding.tagsList.adapter = adapter
                        adapter.setItems(data.tags?.map { tag ->
                            BindViewDataHolderBuilder<Tag, TipsItemLayoutBinding>().withData(
                                tag, R.layout.tips_item_layout
                            ).build(
                                object :
                                    BindViewDataHolderListener<Tag, TipsItemLayoutBinding> {
                                    override fun onBindViewHolder(
                                        binding2: TipsItemLayoutBinding,
                                        position: Int,
                                        data: Tag
                                    ) {
                                        binding2.nioLevelListButton.text = data.tagName ?: ""
                                        binding2.root.setOnClickListener(itemClick)
                                    }
                                })
                        })
                        // Item decorations stay on a recycled view, so this count check adds the
                        // horizontal and vertical pair only once instead of stacking another pair
                        // on each bind.
                        if (binding.tagsList.itemDecorationCount != 2) {
                            val horizontalDivider =
                                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                            val verticalDivider =
                                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                            // Both dividers use the same drawable. If it cannot be loaded, they
                            // keep their default drawable.
                            context?.getDrawable(R.drawable.tips_decoration_horizontal)
                                ?.let {
                                    horizontalDivider.setDrawable(it)
                                    verticalDivider.setDrawable(it)
                                }
                            binding.tagsList.addItemDecoration(horizontalDivider)
                            binding.tagsList.addItemDecoration(verticalDivider)
                        }
                        // Touches on the tag list are handed to the content layout, so the tag
                        // area behaves like the rest of the row. The layout's return value reports
                        // whether the event was consumed.
                        binding.tagsList.setOnTouchListener { _, event ->
                            binding.contentLayout.onTouchEvent(event)
                        }
                    }
                } as BindViewDataHolder<Any, ViewDataBinding>
            }
        }
    }

    /** Removes the row of [model] at its index now; rows above it may have gone since it was bound. */
    private fun removeRowOf(model: ChargingMapResourceCollectionData) {
        // The identity check (===) finds the exact instance captured by the row's listeners, not
        // just an object that compares equal.
        removePosition(adapter.data.indexOfFirst { it.data === model })
    }

    /**
     * After confirmation, swap clones are unbound through the power-swap call and everything else
     * through the card call. Both calls are keyed by resourceId and resourceType and are given
     * false for this deletion.
     */
    private fun showDeleteDialog(data: ChargingMapResourceCollectionData) {
        activity?.let {
            CommonAlertDialog.Builder(it)
                .setContent("确定删除吗？")
                .setLeftButton("取消",
                    object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, whichButton: Int) {
                            dialog.dismiss()
                        }
                    }
                )
                .setRightButton("确定",
                    object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, whichButton: Int) {
                            // When the loading model is absent, nothing is sent, but the dialog is
                            // still dismissed below.
                            mLoadingModel?.also { loadingModel ->
                                if (data.isSwapClone()) {
                                    val info = PowerSwapInfo().apply {
                                        swap_detail = PowerSwapInfoDetail().apply {
                                            id = data.resourceId
                                            type = data.resourceType
                                        }
                                    }
                                    (loadingModel as ChargingMapResourceCollectionListViewModel).bindOrUnbindPowerSwap(
                                        info, false
                                    ).observe(this@ChargingMapResourceCollectionListFragment
                                    ) {
                                        // The row is removed only when the unbind LiveData emits.
                                        removeRowOf(data)
                                    }
                                } else {
                                    val cardData = SimpleMapCardData().apply {
                                        id = data.resourceId
                                        type = data.resourceType
                                    }
                                    (loadingModel as ChargingMapResourceCollectionListViewModel).bindOrUnbindCard(
                                        cardData, false
                                    ).observe(this@ChargingMapResourceCollectionListFragment
                                    ) {
                                        removeRowOf(data)
                                    }
                                }
                                // The delete is tracked only when a collectionId exists. It is
                                // sent as its integer value in text form.
                                context?.also { context ->
                                    data.collectionId?.let { id ->
                                        TrackerEvent.myCollectionresourcesDelete(
                                            context, id.toInt().toString()
                                        )
                                    }
                                }
                            }
                            dialog.dismiss()
                        }
                    }
                ).build()
                .show()
        }
    }

    /**
     * Tracks the click, then rejects resources reported as invalid with a toast. Otherwise it maps
     * the short type codes to route names: CS becomes ChargeStation, PS becomes PowerSwap, and any
     * other value passes through unchanged.
     */
    private fun openResourceDetail(model: ChargingMapResourceCollectionData) {
        context?.also { context ->
            model.resourceId?.also {
                TrackerEvent.myCollectionresourcesClick(context, it)
            }
        }
        if (!model.getDataisValid()) {
            ToastUtil.showToast(context, "资源已下线")
            return
        }

        var type = model.resourceType
        if ("CS" == type) {
            type = "ChargeStation"
        }
        if ("PS" == type) {
            type = "PowerSwap"
        }
        var url =
            HttpSchemaManager.ChargingMapResourceDetailActivityKt.buildSourceUrl(model.resourceId, type)
        // A swap clone whose type maps to PowerSwap gets the fake power detail page instead. Its
        // id falls back to an empty string.
        if ("PowerSwap" == type && model.isSwapClone()) {
            url = HttpSchemaManager.ChargingMapFakePowerDetailActivity.buildDetailUrl(model.resourceId ?: "")
        }

        val currentActivity = activity
        // The result listener exists only on CommonBaseActivity hosts. Under any other host the
        // detail page still opens, but the list is not checked again on return.
        if (currentActivity is CommonBaseActivity) {
            currentActivity.addonActivityResultLisenter(object :
                CommonBaseActivity.onActivityResultLisenter(100) {
                override fun onActivityResult(
                    requestCode: Int,
                    resultCode: Int,
                    data: Intent?
                ) {
                    // 检查是否已经收藏
                    (mLoadingModel as ChargingMapResourceCollectionListViewModel)
                        .checkCollectionStatus(
                            model.resourceId.toString(), model.is_swap_clone ?: 0
                        ).observe(
                            currentActivity
                        ) {
                            // A missing result, a missing key or a non-Boolean flag all count as
                            // false. For example, {flag=false} or null removes the row, while
                            // {flag=true} keeps it.
                            val flag =
                                (it?.dataifExit as? Map<*, *>)?.get("flag") as? Boolean ?: false
                            if (!flag) {
                                removeRowOf(model)
                            }
                        }
                }
            })
        }
        Router.openExternalUrl(activity, url.orEmpty(), 100)
    }

    @AfterPermissionGranted(REQUEST_CODE_LOCATION)
    private fun getCurrentLocation() {
        val hasFineLocationPermission = EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (!hasFineLocationPermission) {
            val location_permission_notice =
                getString(R.string.niopower_location_permission_notice)
            PermissionUtil.showRational(
                context,
                location_permission_notice,
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@ChargingMapResourceCollectionListFragment,
                            "您将收到位置信息权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                            REQUEST_CODE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    }
                }
            )
        }
        // Checked again because the request above does not grant anything synchronously. On a
        // first call without permission this check fails, and the fix is requested only after a
        // grant runs the method again.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            val locationRequest = TencentLocationRequest.create()
            locationRequest.requestLevel = 3
            locationRequest.isAllowDirection = true
            locationRequest.isAllowGPS = true
            // One second, in milliseconds. Cached fixes are allowed to answer the request.
            locationRequest.interval = 1 * 1000L
            locationRequest.isAllowCache = true

            // Results arrive on the main looper, so the LiveData value can be set directly. A
            // failed fix leaves the previous value in place.
            locationManager.requestSingleFreshLocation(
                locationRequest,
                object : TencentLocationListener {
                    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
                        if (error == TencentLocation.ERROR_OK) {
                            locationLiveData.value = LatLng(location.latitude, location.longitude)
                        }
                    }
                    override fun onStatusUpdate(name: String, status: Int, desc: String) {
                    }
                },
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Forwards the result to EasyPermissions, which routes REQUEST_CODE_LOCATION grants to the
     * annotated getCurrentLocation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@ChargingMapResourceCollectionListFragment
        )
    }
}
