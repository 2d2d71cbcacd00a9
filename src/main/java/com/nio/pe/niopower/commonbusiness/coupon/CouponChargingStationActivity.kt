/*
 * Shows the charging station groups a coupon can be used at. start puts the coupon name and a
 * serializable group list into the intent. onCreate calls init, which reads both back, sets a
 * title built around the name and fills a vertical divided list. Tapping a row opens the route
 * "/chargingmap/detail" with that group's id.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityCouponChargingStationBinding
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class CouponChargingStationActivity : TransBaseActivity() {

    private lateinit var binding:CommonbusinessActivityCouponChargingStationBinding

    private var adapter: CouponChargingStationAdapter? = null

    companion object {
        private const val EXTRA_GROUP_LIST = "groupList"
        private const val EXTRA_COUPON_NAME = "couponName"

        /**
         * The extras are written under the same keys that init reads.
         */
        fun start(context: Context,  couponName:String,  groupList: ArrayList<CouponInfo.SuitableGroup>) {
            val intent = Intent(context, CouponChargingStationActivity::class.java)
            intent.putExtra(EXTRA_GROUP_LIST, groupList)
            intent.putExtra(EXTRA_COUPON_NAME, couponName)
            context.startActivity(intent)
        }
    }

    fun init() {
        binding = DataBindingUtil.setContentView<CommonbusinessActivityCouponChargingStationBinding>(this,R.layout.commonbusiness_activity_coupon_charging_station)
        binding.lifecycleOwner = this
        binding.navigationBar.setBackIcon(R.drawable.niopower_close)
        binding.navigationBar.setBackListener { onBackClick(it) }
        // A precondition is that start put the list here; if the extra is missing, the cast of
        // null to a non-null list throws.
        val mGroupList = intent.getSerializableExtra(EXTRA_GROUP_LIST) as ArrayList<CouponInfo.SuitableGroup>
        val couponName = intent.getStringExtra(EXTRA_COUPON_NAME)
        // A missing name is inserted as the text "null".
        binding.title = "以下为" + couponName + "适用桩群"
        binding.chargingStationList.layoutManager = LinearLayoutManager(this)
        adapter = CouponChargingStationAdapter(R.layout.commonbusiness_item_suitable_charging_station, mGroupList)
        adapter?.setOnItemClickListener { adapter, view, position ->
            onGroupItemClick(adapter,view,position)
        }
        binding.chargingStationList.adapter = adapter
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.chargingStationList.addItemDecoration(decoration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun onGroupItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The item is found by position in the adapter, and its groupId is passed to the detail
        // route as "group_id".
        val item:CouponInfo.SuitableGroup = adapter.getItem(position) as CouponInfo.SuitableGroup
        ARouter.getInstance()
            .build("/chargingmap/detail")
            .withSerializable("group_id", item.groupId)
            .navigation()
    }

    /**
     * The close icon acts like the system back button.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }
}
