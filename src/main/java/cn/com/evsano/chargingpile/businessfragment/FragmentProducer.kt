/*
 * Wraps one fragment as a function that returns that same instance.
 */
package cn.com.evsano.chargingpile.businessfragment

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
