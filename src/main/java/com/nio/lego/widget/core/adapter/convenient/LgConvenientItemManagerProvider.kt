/*
 * Supplies a newly created LgConvenientItemManager on each invoke, so no two calls share a
 * manager.
 */
package com.nio.lego.widget.core.adapter.convenient

import com.nio.lego.widget.core.adapter.convenient.internal.LgConvenientItemManager

private object LgConvenientItemManagerProvider : () -> LgConvenientItemManager {
    override fun invoke(): LgConvenientItemManager = LgConvenientItemManager()
}
