/*
 * Opens the detail screen for one charging resource, launched either by an in-app intent with
 * extras or by a link whose path contains RESOURCE_PATH. onCreate adds the card pager fragment on
 * a fresh start. It then fills the shared fields from the link query or from the extras, and
 * finally calls requestData. requestData passes the location and the resource id to the
 * activity-scoped view model. The parse step must run before requestData, because requestData
 * reads only the fields that step sets.
 */
package cn.com.evsano.chargingmap.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.map.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

@Route(path = "/chargingmap/detail")
class ChargingMapResourceDetailActivityKt : TransBaseActivity() {
    var mCurrentLocation: LatLng? = null
    var commentlocation: Boolean = false
    var mNeedShowDistance: Int? = 0
    /**
     * Resource id. It stays null when neither the extra nor the link query gives one, and then
     * requestData makes no id update.
     */
    var groupId: String? = null
    /**
     * Chooses the branch in requestData. parseIntent always sets it to "ChargeStation", so only a
     * link can pick "PowerSwap" or some other value.
     */
    var type: String? = null

    /**
     * ViewModelProvider scopes this to the activity, so it survives configuration changes. It is
     * created on first access, which happens in requestData.
     */
    val viewModel: ChargingMapResourceCardPagerFragmentViewModelSettingViewModel by lazy {
        ViewModelProvider(this).get(ChargingMapResourceCardPagerFragmentViewModelSettingViewModel::class.java)
    }

    private fun parseIntent() {
        commentlocation = intent.getBooleanExtra(OPEN_COMMENTS, false)
        mCurrentLocation = intent?.getParcelableExtra<LatLng>(INTENT_KEY_LOCATION)
        mNeedShowDistance = intent.getIntExtra(INTENT_KEY_NEED_SHOW_DISTANCE, 0)
        groupId = intent.getStringExtra("group_id")
        type = "ChargeStation"
    }

    private fun requestData() {
        // 1. 更新当前位置
        viewModel.updateLocation(mCurrentLocation)

        // 2. 更新资源类型和id
        //充电站
        if (type == "ChargeStation") {
            groupId?.let {
                val showShareParam =
                    intent.data?.getQueryParameter("showShare") == "1" && isSchameLink()
                viewModel.updateResourceId(
                    it,
                    commentlocation,
                    showShareParam //默认都是false，只有Share传1才将开屏分享标志位置为true
                )
            }

        } else if (type == "PowerSwap") { //换电站
            groupId?.let { viewModel.updateStationId(it) }
        } else {
            // Any other type closes the screen, including a null type from a link without the
            // sourceType parameter.
            finish()
        }
    }

    fun isSchameLink(): Boolean {
        // Null data or a null path yields false, so a plain extras launch goes through
        // parseIntent.
        return intent.data?.path?.contains(RESOURCE_PATH) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chargingmapresourcecardpageractivity)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fragmentContainer,
                    ChargingMapResourceCardPagerFragment()
                )

            }.commit()
        }

        if (isSchameLink()) {
            parseSchameIntent()
        } else {
            parseIntent()
        }
        requestData()
    }

    fun parseSchameIntent() {
        try {
            // The id parameter decides whether the link is valid. When it is present, the comment
            // flag and the type come from the same query; otherwise a toast is shown and the
            // activity finishes.
            if (intent.data?.getQueryParameter(RESOURCE_PATH_ID) != null) {
                groupId = intent.data?.getQueryParameter(RESOURCE_PATH_ID)
                // Uri.getBooleanQueryParameter treats "false" and "0" as false and any other value
                // as true. A missing parameter gives the false default.
                commentlocation = intent.data?.getBooleanQueryParameter(OPEN_COMMENTS, false) ?: false
                type = intent.data?.getQueryParameter(RESOURCE_PATH_TYPE) ?: null
            } else {
                ToastUtil.showToast(this,"无效参数")
                finish()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val INTENT_KEY_LOCATION = "location"
        const val INTENT_KEY_SIMPLE_DATA = "simple_data"
        const val INTENT_KEY_NEED_SHOW_DISTANCE = "intent_key_need_show_distance"
        const val RESOURCE_PATH = "sourcedetail"
        const val OPEN_COMMENTS = "commentlocation"
        const val RESOURCE_PATH_ID = "sourceId"
        const val RESOURCE_PATH_TYPE = "sourceType"
    }

}
