package com.nio.lego.widget.core.utils.back

/**
 * A page that names itself for [ActivityBackManager], so callers can go back to it by name.
 */
interface IActivityBackIdentifier {
    fun currentIdentifier(): String
}
