/*
 * Checks three pe widget utilities under Robolectric. PeToastUtils posts messages to the main
 * thread and reuses one Toast. DisplayUtil switches a view to a software layer. PeThreadUtils
 * cancels a delayed pool task.
 */
package com.nio.pe.lib.widget.core

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.widget.core.utils.PeThreadUtils
import com.nio.pe.lib.widget.core.utils.PeToastUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The pe widget toast: posted to the main thread, one toast reused with the latest message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeToastUtilsTest {

    @Test
    fun messagesShowOnMainThroughOneToast() {
        val context = RuntimeEnvironment.getApplication()
        // The toast exists only after the main looper is idled, so the message is posted rather
        // than shown inline.
        PeToastUtils.showMessage(context, "first")
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast()
        assertEquals("first", (toast.view as TextView).text.toString())

        // This overload takes message, duration and context, in that order.
        PeToastUtils.showMessageWithDuration("second", Toast.LENGTH_LONG, context)
        shadowOf(Looper.getMainLooper()).idle()
        // The second message updates the same Toast object: its TextView text and its duration.
        assertSame(toast, ShadowToast.getLatestToast())
        assertEquals("second", (toast.view as TextView).text.toString())
        assertEquals(Toast.LENGTH_LONG, toast.duration)
    }

    @Test
    fun aSoftwareLayerRequestGivesTheViewASoftwareLayer() {
        val view = View(RuntimeEnvironment.getApplication())
        DisplayUtil.setLayerTypeSoftware(view, null)
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.layerType)
    }

    @Test
    fun aScheduledPoolTaskIsCancelledByItsRunnable() {
        val task = Runnable { }
        // The long delay keeps the task pending, so cancelling with the same Runnable instance
        // returns true.
        PeThreadUtils.getInstance().scheduleOnPool(task, 60_000)
        assertTrue(PeThreadUtils.getInstance().cancelPoolTask(task))
    }
}
