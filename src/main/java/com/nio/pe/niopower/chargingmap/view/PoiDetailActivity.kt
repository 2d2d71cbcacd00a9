/*
 * Hosts a ChargingMapFragment built from the query parameters of the launching intent's data URI.
 * onCreate sets the data-binding content view, then initData reads title, desc, location and
 * areacode. Without location the activity finishes at once and no fragment is added. Activity
 * results are passed on to the fragment, which exists only when location was present.
 */
package com.nio.pe.niopower.chargingmap.view

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingMapActivityPoiDetailBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class PoiDetailActivity : TransBaseActivity() {
    private lateinit var binding: ChargingMapActivityPoiDetailBinding
    private var chargingMapFragment: ChargingMapFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.charging_map_activity_poi_detail)
        binding.lifecycleOwner = this
        initView()
        initData()
    }

    private fun initView() {

    }

    private fun initData() {
        val title = this.intent.data?.getQueryParameter("title")
        val desc = this.intent.data?.getQueryParameter("desc")
        val location = this.intent.data?.getQueryParameter("location")
        val areaCode = this.intent.data?.getQueryParameter("areacode")
        // A launch with no data URI also gives null here, so it closes the activity the same way.
        if(location==null){
            finish()
            return
        }
        // Apart from location, the parameters may still be null when passed in.
        chargingMapFragment = ChargingMapFragment.newInstance(true,title,desc,location,areaCode)
        chargingMapFragment?.let {
            supportFragmentManager.beginTransaction().add(R.id.framelayout,it)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Skipped when initData finished early and no fragment was created.
        chargingMapFragment?.onActivityResult(requestCode, resultCode, data)
    }

}
