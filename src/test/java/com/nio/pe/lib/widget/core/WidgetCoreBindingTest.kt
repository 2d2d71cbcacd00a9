/*
 * Inflates the red packet layout and asks the generated DataBinderMapperImpl for its binding. It
 * checks that each binding field points at the view with the matching id.
 */
package com.nio.pe.lib.widget.core

import android.app.Application
import android.view.LayoutInflater
import com.nio.pe.lib.widget.core.databinding.ChargingPileRedPacketBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The widget core mapper: a layout resolves to its binding and each field holds the view of its id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetCoreBindingTest {

    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun redPacketBindsEachViewById() {
        val view = inflater.inflate(R.layout.charging_pile_red_packet, null, false)
        // The null first argument supplies no binding component. The layout id selects the binding
        // class that is created, hence the cast.
        val binding = DataBinderMapperImpl().getDataBinder(null, view, R.layout.charging_pile_red_packet)
            as ChargingPileRedPacketBinding
        // The layout's root view itself is exposed as redPacketView.
        assertSame(binding.root, binding.redPacketView)
        assertEquals(R.id.charging_pile_red_packet_open, binding.openButton.id)
        assertEquals(R.id.red_packet_open_result_medal_icon, binding.medalIcon.id)
        assertEquals(R.id.red_packet_dialog_desc, binding.descText.id)
    }
}
