/*
 * Launches an intent for a result and hands that result to a lambda. Each call takes a new request
 * code, stores the callback under it and tags the intent with it. A headless fragment on a
 * FragmentActivity, or otherwise a transparent activity, launches the intent and passes the result
 * back, invoking then removing the callback before tearing itself down. The callback map lives
 * only in memory, which isUnregisteredResult relies on to spot tagged intents whose callback is
 * gone.
 */
package com.nio.pe.niopower.kts.start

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
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.activities.PowerBaseKtActivity
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import java.util.concurrent.atomic.AtomicInteger

@PublishedApi
internal object StartActivityForResultHelper {

    @MainThread
    fun startActivityForResult(
        context: Context?,
        intent: Intent,
        resultCallback: (ActivityResult) -> Unit
    ) {
        val reqCode = this.requestCodeCounter.incrementAndGet()
        intent.putExtra(callbackKey, reqCode)
        this.callbacks.put(reqCode, resultCallback)
        // Without a FragmentActivity, a transparent activity started with FLAG_ACTIVITY_NEW_TASK,
        // which a non-activity context needs, does the launch; a null context falls back to the
        // application.
        if (context is FragmentActivity) {
            // Rebuild support and callback launching are rejected together in debug builds only;
            // release builds carry on.
            if (context is PowerBaseKtActivity && context.supportRebuildData()) {
                val msg = "如果启用了重建功能，则不能以回调方式跳转，$context"
                if (AppContext.isDebug()) {
                    throw DebugThrowException(msg, null)
                }
            }
            StartActivityForResultFragment().also {
                it.nextIntent = intent
                it.requestCode = reqCode
            }
                .let {
                    // commitNow runs the fragment's onCreate, and so the launch, before this call
                    // returns.
                    context.supportFragmentManager.beginTransaction()
                        .add(it, "StartActivityForResultFragment:$reqCode")
                        .commitNowAllowingStateLoss()
                }
        } else {
            (context ?: AppContext.getApp()).startActivity(
                Intent(AppContext.getApp(), StartActivityForResultActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("reqCode", reqCode)
                    .putExtra("nextIntent", intent)
            )
        }
    }

    fun isUnregisteredResult(intent: Intent?): Boolean {
        if (intent != null) {
            // A missing extra reads as -1; a positive code with no stored callback means it was
            // already delivered or the in-memory map was emptied.
            val reqCode = intent.getIntExtra(callbackKey, -1)
            if (reqCode > 0 && this.callbacks.get(reqCode) == null) {
                return true
            }
        }
        return false
    }

    /**
     * Starts at the epoch seconds modulo one 365-day year, 0 to 31,535,999, and incrementAndGet
     * adds one first, so codes stay positive as isUnregisteredResult requires.
     */
    private val requestCodeCounter =
        AtomicInteger((System.currentTimeMillis() / 1000 % (365 * 24 * 60 * 60L)).toInt())

    private val callbacks = SparseArray<(ActivityResult) -> Unit>()

    private const val callbackKey = "StartActivityForResultActivity-CallbackKey"

    internal class StartActivityForResultFragment : Fragment() {
        var nextIntent: Intent? = null
        var requestCode = -1

        /**
         * Registered at construction, as registerForActivityResult must be before the fragment is
         * created.
         */
        private val launcher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                deliverResult(it)
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The fields are set in memory before the fragment is added; with no intent, the
            // caller gets RESULT_CANCELED at once.
            val next = nextIntent
            if (next != null) {
                launcher.launch(next)
            } else {
                deliverResult(ActivityResult(Activity.RESULT_CANCELED, null))
            }
        }

        private fun deliverResult(result: ActivityResult) {
            // Invoke then remove, so a callback runs at most once per code.
            callbacks.get(requestCode)?.invoke(result)
            callbacks.remove(requestCode)

            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.remove(this)
                ?.commitAllowingStateLoss()
        }
    }

    internal class StartActivityForResultActivity : AppCompatActivity() {
        private var nextIntent: Intent? = null
        private var requestCode = -1

        private val launcher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                deliverResult(it)
            }

        @SuppressLint("ClickableViewAccessibility")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            nextIntent = intent.getParcelableExtra("nextIntent")
            requestCode = intent.getIntExtra("reqCode", -1)
            val next = nextIntent
            if (savedInstanceState != null) {
                // Recreated: the target is already open and its result still comes to launcher.
            } else if (next != null) {
                launcher.launch(next)
            } else {
                deliverResult(ActivityResult(RESULT_CANCELED, null))
            }

            // 点击透明页面时按取消处理
            setContentView(View(this).also {
                // A touch on the transparent view reports RESULT_CANCELED and finishes, so a later
                // real result finds no callback.
                it.setOnTouchListener { _, _ ->
                    deliverResult(ActivityResult(RESULT_CANCELED, null))
                    true
                }
            })
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }

        private fun deliverResult(result: ActivityResult) {
            callbacks.get(requestCode)?.invoke(result)
            callbacks.remove(requestCode)
            finish()
        }
    }
}
