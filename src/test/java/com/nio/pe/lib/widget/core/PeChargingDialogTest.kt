/*
 * Shows PeChargingDialog in a FragmentActivity with data for one status, then checks its text and
 * list visibility as Robolectric's main-looper clock advances. It also checks the close button of
 * PeCustomDialog. DialogFragment.show commits its transaction asynchronously, so each show is
 * followed by idling the main looper before the binding is read.
 */
package com.nio.pe.lib.widget.core

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog.PeChargingDialogUIData
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog.PeChargingDialogUIDataStatus
import com.nio.pe.lib.widget.core.dialog.PeCustomDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The start/stop dialog of the charging SDK as its status moves on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeChargingDialogTest {

    /**
     * Every status gets the same error data and one charging-time row; only the status changes
     * between tests.
     */
    private fun data(status: PeChargingDialogUIDataStatus) = PeChargingDialogUIData(
        status,
        PeChargingDialog.PeChargingErrorUIData("Pile 3", "DEV-0012345678", "C1", "O-9", "E42", errorSubTitle = "枪未插好"),
        arrayListOf(PeChargingDialog.ChargingTime("80%", "40min")), "20", "80", null, null
    )

    private fun show(status: PeChargingDialogUIDataStatus): PeChargingDialog {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val dialog = PeChargingDialog().withData(data(status))
        dialog.show(activity.supportFragmentManager, "charging")
        // Runs the pending fragment transaction so the dialog's view and binding exist before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun startingTitleTurnsToStillStartingAfterTenSeconds() {
        val dialog = show(PeChargingDialogUIDataStatus.START)
        val binding = dialog.binding!!
        assertEquals("设备连接中...", binding.textFirst.text.toString())
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)

        // Advancing the emulated clock 10 seconds runs the delayed step that swaps the connecting
        // title for the still-starting title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("设备启动中…", binding.textFirst.text.toString())
    }

    @Test
    fun anErrorBeforeTheTimeoutKeepsItsTitleHidesTheListAndShowsTheDevice() {
        val dialog = show(PeChargingDialogUIDataStatus.START)
        // The error arrives before the 10 seconds pass; the idleFor after it shows that the
        // delayed step leaves the failure title in place.
        dialog.updateData(data(PeChargingDialogUIDataStatus.STARTERROR))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val binding = dialog.binding!!
        assertEquals("启动失败", binding.textFirst.text.toString())
        // The error subtitle becomes the title line and the list is hidden. The device number
        // "DEV-0012345678" is shown as its last six characters.
        assertEquals("枪未插好", binding.textTitle.text.toString())
        assertEquals(View.GONE, binding.recyclerView.visibility)
        assertEquals("345678", binding.textThird.text.toString())
    }

    @Test
    fun closingTheCustomDialogCancelsWithoutConfirming() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val events = mutableListOf<String>()
        val dialog = PeCustomDialog(activity).apply {
            onConfirm = { events += "confirm" }
            onCancel = { events += "cancel" }
        }
        dialog.show(activity.supportFragmentManager, "custom")
        shadowOf(Looper.getMainLooper()).idle()

        // Closing through ivClose calls onCancel only, never onConfirm.
        dialog.findViewById<View>(R.id.ivClose).performClick()
        assertEquals(listOf("cancel"), events)
    }
}
