/*
 * Swallows every Throwable it is handed, so a failure produces no action or output.
 */
package cn.com.evsano.chargingmap.chargingpile

object CallBackBootomSheetDialogError : ((Throwable) -> Unit) {
    override fun invoke(e: Throwable) {
        // ignore
    }
}
