/*
 * Parses a connector list shaped like a server reply into ChargeConnectorInfoDetail with Gson,
 * then checks the display strings and statuses it derives. It then checks how
 * ChargingConnectorAdapter.Data turns a status, charge level and remaining-time text into a row's
 * progress ring, status text and time visibility. The JSON holds a charging DC connector, an
 * occupied AC connector and a free AC connector with an empty id.
 */
package com.nio.pe.lib.resourcecard

import android.app.Application
import com.google.gson.Gson
import com.nio.pe.lib.resourcecard.model.ChargeConnectorInfoDetail
import com.nio.pe.lib.resourcecard.view.ChargingConnectorAdapter
import com.nio.pe.lib.resourcecard.view.ChargingConnectorAdapter.Data.ConnectorStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Station resource card: the connector list as the server sends it, and the rules the rows show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChargeConnectorInfoDetailTest {

    /**
     * The free AC count is absent, as are the third connector's name, power and ready time.
     */
    private val json = """
        {"total_connector_number_ac":4,"total_connector_number_dc":6,"free_connector_number_dc":2,
         "soon_ready_connector_number":1,
         "connector_detail_list":[
           {"connector_id":"c1","connector_name":"1号枪","power":"120","type":"DC","state":{"type":"soc","desc":"87.6"},
            "estimated_charging_ready_time":125},
           {"connector_id":"c2","power":"7","type":"AC","state":{"type":"occupy"},"estimated_charging_ready_time":120},
           {"connector_id":"","type":"AC","state":{"type":"free"}}
         ]}
    """.trimIndent()

    @Test
    fun connectorListParsesIntoCardRows() {
        val detail = Gson().fromJson(json, ChargeConnectorInfoDetail::class.java)
        // The missing free AC count reads as 0, giving "0/4", while DC shows free over total,
        // "2/6".
        assertEquals("0/4", detail.getAcDesc())
        assertEquals("2/6", detail.getDcDesc())
        assertEquals("1 枪即将充满", detail.getReadyConnectorNumberDesc())

        // Destructuring takes the first three entries in JSON order.
        val (charging, occupied, free) = detail.connectorDetailList!!
        assertEquals(ChargingConnectorAdapter.Data.ConnectorStatus.CHARGING, charging.state!!.getState())
        // The soc desc "87.6" becomes 87: the fraction is cut, not rounded.
        assertEquals(87, charging.state!!.getSoc())
        // Power "120" on a DC connector gives the DC label followed by "120kW".
        assertEquals("直流 120kW", charging.getPowerDesc())
        assertEquals(ChargingConnectorAdapter.Data.ConnectorType.DC, charging.type!!.getConnectorType())
        // 125 ready-time minutes become 2 hours 5 minutes; 120 below become 2 hours with no
        // minutes part.
        assertEquals("约2小时5分钟充满", charging.getReadyTimeDesc())

        // State type "occupy" maps to OUT_OF_SERVICE, with no SOC and the occupied label as its
        // description.
        assertEquals(ChargingConnectorAdapter.Data.ConnectorStatus.OUT_OF_SERVICE, occupied.state!!.getState())
        assertNull(occupied.state!!.getSoc())
        assertEquals("占用", occupied.state!!.getStateDesc())
        assertEquals("约2小时充满", occupied.getReadyTimeDesc())

        assertEquals(ChargingConnectorAdapter.Data.ConnectorStatus.FREE, free.state!!.getState())
        // An empty connector_id shows as "-". With no power or ready time, both descriptions are
        // null, not empty.
        assertEquals("-", free.id)
        assertNull(free.getReadyTimeDesc())
        assertNull(free.getPowerDesc())
    }

    @Test
    fun rowRingAndRemainingTimeFollowTheConnectorStatus() {
        // Charging at 80 fills the ring to 80, shows "80%" and shows the remaining time.
        val charging = ChargingConnectorAdapter.Data(ConnectorStatus.CHARGING, chargingPercentage = 80, remainningTimeDesc = "30分钟")
        assertEquals(80, charging.getProgress())
        assertEquals("80%", charging.getStatusText())
        assertTrue(charging.isRemainningTimeShown())

        // Charging without a percentage fills the ring completely, and a blank remaining-time text
        // counts as absent.
        val unknownSoc = ChargingConnectorAdapter.Data(ConnectorStatus.CHARGING, remainningTimeDesc = " ")
        assertEquals(100, unknownSoc.getProgress())
        assertFalse(unknownSoc.isRemainningTimeShown())

        // A free connector has a full ring and hides the remaining time even when a text is given.
        val free = ChargingConnectorAdapter.Data(ConnectorStatus.FREE, remainningTimeDesc = "30分钟")
        assertEquals(100, free.getProgress())
        assertFalse(free.isRemainningTimeShown())

        // Out of service empties the ring and shows its own description as the status; a default
        // Data shows an empty status text.
        val broken = ChargingConnectorAdapter.Data(ConnectorStatus.OUT_OF_SERVICE, outOfServiceDesc = "故障")
        assertEquals(0, broken.getProgress())
        assertEquals("故障", broken.getStatusText())
        assertEquals("", ChargingConnectorAdapter.Data().getStatusText())
    }
}
