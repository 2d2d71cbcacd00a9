/*
 * Opens the user chart for the panel held in the shared ref. The element is read at invoke time,
 * so later assignments are seen.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.lib.widget.core.UserCardPanel
import kotlin.jvm.internal.Ref

internal class PEChargerResourcesCardUpdateUserCard(
    private val userCardPanelData: Ref.ObjectRef<UserCardPanel>,
    private val card: PEChargerResourcesCard
) : Function0<Unit> {
    override fun invoke() {
        val element = userCardPanelData.element
        card.openUserChart(element)
    }
}
