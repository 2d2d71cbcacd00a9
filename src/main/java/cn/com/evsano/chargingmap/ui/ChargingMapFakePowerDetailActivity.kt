/*
 * Shows the resource card pager fragment and stores the sourceId query parameter of the launching
 * URI in the activity's ViewModel, closing at once when that parameter is missing or empty.
 */
package cn.com.evsano.chargingmap.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.map.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class ChargingMapFakePowerDetailActivity : TransBaseActivity() {
    val viewModel: ChargingMapResourceCardPagerFragmentViewModelSettingViewModel by lazy {
        ViewModelProvider(this).get(
            ChargingMapResourceCardPagerFragmentViewModelSettingViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chargingmapresourcecardpageractivity)
        // Adding the fragment only on a fresh start keeps recreation from stacking a second
        // fragment over the one the fragment manager restores.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, ChargingMapResourceCardPagerFragment())
                .commit()
        }
        val sourceId = intent.data?.getQueryParameter("sourceId") ?: ""
        if (sourceId.isNotEmpty()) {
            viewModel.updateSourceId(sourceId)
        } else {
            finish()
        }
    }
}
