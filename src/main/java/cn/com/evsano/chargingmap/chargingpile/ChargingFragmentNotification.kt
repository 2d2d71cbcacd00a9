package cn.com.evsano.chargingmap.chargingpile

/**
 * Implemented by the screens that host a charging fragment, so the fragment can notify its host.
 */
interface ChargingFragmentNotification {
    fun sentNotification(value: Boolean)
}
