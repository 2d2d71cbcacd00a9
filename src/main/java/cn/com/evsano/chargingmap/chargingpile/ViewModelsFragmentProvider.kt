/*
 * Returns the fragment it was built with each time it is invoked.
 */
package cn.com.evsano.chargingmap.chargingpile

import androidx.fragment.app.Fragment

public class ViewModelsFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
