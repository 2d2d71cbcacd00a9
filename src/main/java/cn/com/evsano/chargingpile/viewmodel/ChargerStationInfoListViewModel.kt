package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ChargerStationInfoListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assets come from the Application, so they do not depend on any single screen.
     */
    var assetManager = application.assets
}
