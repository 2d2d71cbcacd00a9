/*
 * Adapts a banner repository result into a plain list callback. It passes the result's dataifExit,
 * or null when the result itself is null.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.repository.Result

class InitChargingBannerCallback(
    private val call: (List<BannerActivityModel>?) -> Unit
) : (Result<out List<BannerActivityModel>>?) -> Unit {
    override fun invoke(it: Result<out List<BannerActivityModel>>?) {
        call(it?.dataifExit)
    }
}
