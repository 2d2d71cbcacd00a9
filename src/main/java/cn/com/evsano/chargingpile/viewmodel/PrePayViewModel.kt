/*
 * Setting configKey switches prePayConfigs to a repository fetch for that key. paymentValues then
 * joins each config's value into one comma-separated string. Because both chains use switchMap, a
 * new key drops the previous source. getPrePayConfig reads configKey.value when it runs.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import com.nio.pe.niopower.coremodel.payment.PrePayConfigData

class PrePayViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ChargingPileRepository()

    var assets = application.assets

    var configKey: MutableLiveData<String> = MutableLiveData()

    //预充值配置
    var prePayConfigs = Transformations.switchMap(configKey) {
        // A null key gives a null source, so prePayConfigs stops updating rather than clearing its
        // list.
        if (it != null) getPrePayConfig() else null
    }

    // Comma-separated values of all prepay configs
    var paymentValues: LiveData<String> =
        Transformations.switchMap(prePayConfigs) { prePayConfigDatas ->
            var result: MutableLiveData<String>? = null
            if (prePayConfigDatas != null && prePayConfigDatas.isNotEmpty()) {
                val csv = StringBuffer()
                prePayConfigDatas.forEach {
                    // Commas go only between items. For example, values 50, 100 and 200 give
                    // "50,100,200".
                    if (csv.isNotEmpty()) {
                        csv.append(",")
                    }
                    csv.append(it.value)
                }
                if (csv.isNotEmpty()) {
                    result = MutableLiveData<String>().apply {
                        value = csv.toString()
                    }
                }
            }
            result
        }

    fun getPrePayConfig(): LiveData<List<PrePayConfigData>> {
        val key = configKey.value
        if (key != null) {
            return Transformations.map(repository.fetchPrePayConfigs(key)) {
                it
            }
        }
        return MutableLiveData()
    }
}
