package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.evsano.chargingpile.service.ChargingPileRepository

class ChargingPileFeedbackViewModel(application: Application) : AndroidViewModel(application) {
    private var assetManager = application.assets

    private val chargingPileRepository: ChargingPileRepository = ChargingPileRepository()

    /**
     * Holds the feedback text and contact input in the ViewModel so they survive configuration
     * changes such as rotation.
     */
    var contentData = MutableLiveData<String>()
    var contactData = MutableLiveData<String>()
}
