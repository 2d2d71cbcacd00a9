/*
 * Binds PeChargingReadyView to a fixed ready-state UI data object and a recording
 * PeChargingReadyActionProtocol. It checks the rendered status, vehicle, power, work info,
 * agreement box and buttons. It also checks which protocol calls follow a tap on the start button
 * or the agreement box. The protocol is a dynamic proxy that appends each invoked method name to a
 * list, so the tests can assert the exact order of calls.
 */
package com.nio.pe.lib.widget.core.charging

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The pile's ready page: it shows the charger's ready state and its start button reaches the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeChargingReadyViewTest {

    /**
     * Every answer is fixed except the selection flag, which starts true and changes only through
     * setSelected.
     */
    private class Ready : PeChargingReadyViewUIData {
        private var selected = true
        override fun getAction() = "换枪"
        override fun getActionType() = ActionType.UNLOCK
        override fun getBannerInfos(): List<BannerInfo>? = null
        override fun getBadge(): String? = "建议充电45分钟"
        override fun getChargeBasicInfos(): List<ChargeBasicInfo>? = listOf(ChargeBasicInfo("电桩编号", "DEV-0012"))
        override fun getDescription() = "解锁"
        override fun getRecommendCharger(): RecommendChargerInfo? = null
        override fun getFootnote(): String? = null
        override fun getHint(): String? = null
        override fun getLabel() = ""
        override fun getPriceRange() = Pair("我已阅读并同意", "《充电服务协议》")
        override fun getProgress() = 0
        override fun getPrimaryAction() = ActionType.STARTCHARGING
        override fun getSecondaryAction(): ActionType? = null
        override fun getSecondaryText() = "启动充电"
        override fun getSubtitle() = "120kW 直流快充"
        override fun getStatusColor() = ChargeStatusColor.HIGHLIGHT
        override fun getTitle() = "沪A12345"
        override fun getButtonText() = "已插枪"
        override fun getWorkInfos(): List<WorkInfo>? = listOf(WorkInfo("电压", "400V"))
        override fun isAutoCharging() = false
        override fun isEnabled() = true
        override fun isExpanded() = true
        override fun isPrepay() = false
        override fun isReady() = true
        override fun isSelected() = selected
        override fun isVisible() = false
        override fun isWarning() = false
        override fun setSelected(selected: Boolean) { this.selected = selected }
        override fun isRechargeable() = true
    }

    @Test
    fun showsTheReadyPileAndItsStartClickReachesTheProtocol() {
        // The global app context is set before any view is built, in both tests.
        AppContext.setApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val calls = mutableListOf<String>()
        // Each call records its method name and returns null. This holds only for protocol methods
        // that return nothing or a nullable type; a primitive return would fail on unboxing.
        val protocol = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(PeChargingReadyActionProtocol::class.java)
        ) { _, method, _ -> calls.add(method.name); null } as PeChargingReadyActionProtocol

        // withProtocol and bindUiData each return the view, so the chain yields the bound view.
        val view = PeChargingReadyView(activity).withProtocol(protocol).bindUiData(Ready())
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val b = view.binding
        // getButtonText shows in chargingStatus, getTitle in vehicleNumber and getSubtitle as the
        // power line. The single WorkInfo fills the first info panel.
        assertEquals("已插枪", b.chargingStatus.text.toString())
        assertEquals("沪A12345", b.vehicleNumber.text.toString())
        assertEquals("120kW 直流快充", b.chargerUseInfoPower.text.toString())
        assertEquals(View.VISIBLE, b.chargerUseInfoOnePanel.visibility)
        assertEquals("400V", b.chargerUseInfoOneValue.text.toString())
        // isSelected being true leaves the agreement box ticked.
        assertTrue(b.chargerAgreementCheckbox.isChecked)
        assertEquals(View.VISIBLE, b.leftLoadingBtn.visibility)
        assertTrue(b.leftLoadingBtn.isEnabled)
        // The middle button shows getAction but is disabled. With no secondary action, the right
        // button is gone.
        assertEquals("换枪", b.middleBtn.text.toString())
        assertFalse(b.middleBtn.isEnabled)
        assertEquals(View.GONE, b.rightBtn.visibility)

        // The start button is the loading button's inner button; a tap shows the spinner and starts charging.
        b.leftLoadingBtn.findViewById<Button>(com.nio.lego.widget.core.R.id.button).performClick()
        // After the tap the loading button shows its spinner, and onStartCharging is the only
        // protocol call recorded.
        assertTrue(b.leftLoadingBtn.isLoading())
        assertEquals(listOf("onStartCharging"), calls)
    }

    @Test
    fun aStartTapBeforeTheAgreementIsTickedLeavesTheButtonForTheNextTap() {
        AppContext.setApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val calls = mutableListOf<String>()
        val protocol = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(PeChargingReadyActionProtocol::class.java)
        ) { _, method, _ -> calls.add(method.name); null } as PeChargingReadyActionProtocol

        val view = PeChargingReadyView(activity).withProtocol(protocol).bindUiData(Ready())
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val b = view.binding
        val start = b.leftLoadingBtn.findViewById<Button>(com.nio.lego.widget.core.R.id.button)
        // Unticked, a tap only asks for the agreement; once ticked again, the next tap starts charging.
        b.chargerAgreementCheckbox.performClick()
        start.performClick()
        // With the box unticked, the tap starts nothing and the button stays out of loading.
        assertFalse(b.leftLoadingBtn.isLoading())
        b.chargerAgreementCheckbox.performClick()
        start.performClick()
        assertTrue(b.leftLoadingBtn.isLoading())
        // Each box click reports one agreement change; onStartCharging is recorded only for the
        // tap made while the box is ticked.
        assertEquals(listOf("onAgreementCheckedChange", "onAgreementCheckedChange", "onStartCharging"), calls)
    }
}
