/*
 * Carries a nullable FragmentActivity and Fragment; the one-argument constructor leaves the
 * activity null.
 */
package com.nio.lego.widget.core.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOrFragment @JvmOverloads constructor(
    val activity: FragmentActivity? = null, val fragment: Fragment? = null
) {

    constructor(fragment: Fragment? = null) : this(
        activity = null, fragment = fragment
    )
}
