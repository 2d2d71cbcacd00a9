/*
 * Forwards monitoring reports to one shared MonitorRepository: report calls scan, and
 * reportWithExtra calls stopCharging with an extra error code.
 */
package cn.com.evsano.common.base.utils

import com.nio.pe.niopower.repository.MonitorRepository

object MonitorUtil {

    var repository: MonitorRepository = MonitorRepository()

    fun report(stage: String?, type: String?, value: String?, extra: String?) {
        repository.scan(stage, type, value, extra)
    }

    fun reportWithExtra(stage: String?, type: String?, value: String?, errorCode: String?, extra: String?) {
        repository.stopCharging(stage, type, value, errorCode, extra)
    }

}
