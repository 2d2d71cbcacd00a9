// Stand-in for com.github.florent37:runtime-permission-kotlin (askPermission, KotlinRuntimePermission), not served by the registries.
package com.github.florent37.runtimepermission.kotlin

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult

/**
 * One request for runtime permissions. The request is sent on the next main-loop turn, so the
 * callbacks chained after askPermission are in place when the answer comes.
 */
class KotlinRuntimePermission(private val activity: FragmentActivity, private val permissions: List<String>) {
    private var acceptedListener: ((PermissionResult) -> Unit)? = null
    private var declinedListener: ((PermissionResult) -> Unit)? = null

    fun onAccepted(listener: (PermissionResult) -> Unit): KotlinRuntimePermission = apply { acceptedListener = listener }

    fun onDeclined(listener: (PermissionResult) -> Unit): KotlinRuntimePermission = apply { declinedListener = listener }

    fun ask(): KotlinRuntimePermission = apply {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            deliver(permissions, emptyList(), emptyList())
            return@apply
        }
        val fm = activity.supportFragmentManager
        val fragment = PermissionFragment()
        fragment.onResult = { granted, refused ->
            val forever = refused.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            deliver(permissions - refused.toSet(), refused - forever.toSet(), forever)
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragment.permissions = missing.toTypedArray()
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    private fun deliver(accepted: List<String>, denied: List<String>, forever: List<String>) {
        val result = PermissionResult(activity, accepted, denied, forever)
        if (result.isAccepted()) acceptedListener?.invoke(result) else declinedListener?.invoke(result)
    }

    /**
     * Headless fragment that asks the system and reports the answer.
     */
    class PermissionFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var onResult: ((granted: List<String>, refused: List<String>) -> Unit)? = null

        override fun onResume() {
            super.onResume()
            if (permissions.isNotEmpty()) {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, REQUEST_CODE)
                permissions = emptyArray()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            onResult?.invoke(granted, permissions.filter { it !in granted })
        }
    }

    companion object {
        private const val TAG = "KotlinRuntimePermission"
        private const val REQUEST_CODE = 24
    }
}

fun FragmentActivity.askPermission(vararg permissions: String, acceptedBlock: (PermissionResult) -> Unit): KotlinRuntimePermission {
    val request = KotlinRuntimePermission(this, permissions.toList()).onAccepted(acceptedBlock)
    Handler(Looper.getMainLooper()).post { request.ask() }
    return request
}

fun Fragment.askPermission(vararg permissions: String, acceptedBlock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    requireActivity().askPermission(*permissions, acceptedBlock = acceptedBlock)
