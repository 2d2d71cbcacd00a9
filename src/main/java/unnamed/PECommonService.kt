/*
 * Keeps one PEService for the process: the first getService call creates it through PENetSDK and
 * later calls reuse it; getPEService is the short path to it.
 */
package unnamed

import com.nio.pe.lib.net.PENetSDK
import net.PEService

class PECommonService {

    private var peService: PEService? = null

    /**
     * Created through PENetSDK on the first call and reused afterwards.
     */
    fun getService(): PEService {
        if (peService == null) {
            peService = PENetSDK.getInstance().createService(PEService::class.java)
        }
        return peService!!
    }

    companion object {
        val instance: PECommonService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PECommonService()
        }
    }
}

fun getPEService(): PEService = PECommonService.instance.getService()
