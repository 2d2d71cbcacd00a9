/*
 * Lets callers start an Activity and get its result through a lambda instead of onActivityResult.
 * startForResult takes a request code from a counter, stores the callback under that code in a
 * shared map, and stamps the code into the intent. From a FragmentActivity it adds a headless
 * fragment that launches the intent. From any other context it starts a transparent proxy activity
 * that does the launch. Both hosts pass the result to the stored callback, drop that entry, and
 * then remove or finish themselves. The map is only in memory and is not synchronized, so calls
 * belong on the main thread.
 */
package com.nio.android.app.pe.lib.kts.start

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.android.app.pe.lib.kts.activities.PowerHomeBaseKtActivity
import com.nio.android.app.pe.lib.kts.exts.global.DebugThrowException
import com.nio.lego.lib.core.AppContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * 跳转 Activity 并通过回调 onActivityResult
 */
@PublishedApi
internal object StartActivityForResultHelper {

    /**
     * isUnclaimedResult later reads this extra from the launched intent.
     */
    private const val CALLBACK_KEY_EXTRA = "StartActivityForResultActivity-CallbackKey"

    /**
     * Maps each request code to its pending callback; each entry is removed once its result is
     * delivered.
     */
    private val callbacks = SparseArray<(result: ActivityResult)->Unit>()
    /**
     * Seeds with seconds modulo one year (0 to 31,535,999), which fits in an Int; incrementAndGet
     * then makes every code at least 1, which meets the > 0 test in isUnclaimedResult.
     */
    private val requestCodeCounter = AtomicInteger((System.currentTimeMillis() / 1000 %
            (365L * 24 * 3600)).toInt())

    /**
     * True when the intent carries a positive code that has no callback, for example after
     * delivery already removed it or after the in-memory map was lost with the process.
     */
    fun isUnclaimedResult(intent: Intent?): Boolean {
        val reqCode = intent?.getIntExtra(CALLBACK_KEY_EXTRA, -1)
        return reqCode != null && reqCode > 0 && callbacks.get(reqCode) == null
    }

    /**
     * 在所有 Activity 中可调用，Context 可空
     */
    @MainThread
    fun startForResult(ctx: Context?, intent: Intent, resultCallback: (ActivityResult)->Unit) {
        // The callback is registered before launching, so deliverResult can find it even if the
        // result comes back at once.
        val requestCode = requestCodeCounter.incrementAndGet()
        intent.putExtra(CALLBACK_KEY_EXTRA, requestCode)
        callbacks.put(requestCode, resultCallback)
        if (ctx is FragmentActivity) {
            // Only debug builds throw here; release builds log nothing and go on to launch.
            if (ctx is PowerHomeBaseKtActivity && ctx.supportRebuildData()) {
                val errMsg = "如果启用了重建功能，则不能以回调方式跳转，$ctx"
                if (AppContext.isDebug()) {
                    throw DebugThrowException(errMsg, null)
                }
            }
            // The values are set as plain fields rather than arguments, so they survive only while
            // the fragment instance is retained.
            val resultFragment = StartActivityForResultFragment().apply {
                this.nextIntent = intent
                this.requestCode = requestCode
            }
            // commitNow runs the fragment's onCreate, and so the launch, before this call returns;
            // AllowingStateLoss lets it run after the state has been saved.
            ctx.supportFragmentManager
                .beginTransaction()
                .add(resultFragment, "StartActivityForResultFragment:$requestCode")
                .commitNowAllowingStateLoss()
        } else {
            // A null ctx falls back to the Application, and a non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            val context = ctx ?: AppContext.getApp()
            context.startActivity(
                Intent(AppContext.getApp(), StartActivityForResultActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("reqCode", requestCode)
                    .putExtra("nextIntent", intent)
            )
        }
    }

    /**
     * 承载回调
     */
    class StartActivityForResultFragment : Fragment() {

        var nextIntent: Intent? = null
        var requestCode: Int = -1

        /**
         * registerForActivityResult must be called before the fragment is created, and the
         * property initializer runs at construction, which meets that rule.
         */
        private val resultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ::deliverResult
            )

        /**
         * The callback runs first and the entry is removed afterwards; a second delivery for the
         * same code finds nothing and invokes nothing.
         */
        private fun deliverResult(result: ActivityResult) {
            callbacks.get(requestCode)?.invoke(result)
            callbacks.remove(requestCode)
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)
                ?.commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // With no intent to launch, the caller gets an immediate RESULT_CANCELED.
            nextIntent?.let {
                resultLauncher.launch(it)
            } ?: deliverResult(ActivityResult(Activity.RESULT_CANCELED, null))
            // Retaining the instance keeps nextIntent and requestCode across configuration
            // changes, since they are not saved anywhere else.
            retainInstance = true
        }

    }

    /**
     * 承载回调
     */
    class StartActivityForResultActivity : AppCompatActivity() {

        private var nextIntent: Intent? = null
        private var requestCode: Int = -1

        private val resultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ::deliverResult
            )

        private fun deliverResult(result: ActivityResult) {
            callbacks.get(requestCode)?.invoke(result)
            callbacks.remove(requestCode)
            finish()
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Both values are reread from the activity's own intent on every onCreate, so they are
            // restored after recreation.
            nextIntent = intent.getParcelableExtra("nextIntent")
            requestCode = intent.getIntExtra("reqCode", -1)
            // The launch happens only on first creation; after recreation, the result registry
            // delivers the pending result to the re-registered launcher.
            if (savedInstanceState == null) {
                nextIntent?.let {
                    resultLauncher.launch(it)
                } ?: deliverResult(ActivityResult(RESULT_CANCELED, null))
            }
            // A full-screen view covers the proxy; any touch on it cancels the request and
            // finishes the activity.
            setContentView(View(this).apply {
                setOnTouchListener { _, _ ->
                    deliverResult(ActivityResult(RESULT_CANCELED, null))
                    true
                }
            })
            // A transparent background keeps the proxy activity from being seen over the calling
            // screen.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

}
