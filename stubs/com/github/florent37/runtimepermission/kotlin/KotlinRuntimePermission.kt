// Stand-in for runtime-permission-kotlin (com.github.florent37.runtimepermission.kotlin): asks
// for permissions through a headless fragment and reports accepted or declined.
package com.github.florent37.runtimepermission.kotlin

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult

class KotlinRuntimePermission(
    private val activity: FragmentActivity?,
    private val permissions: List<String>,
    private val accepted: (PermissionResult) -> Unit,
) {
    private var declined: ((PermissionResult) -> Unit)? = null

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        declined = block
        return this
    }

    internal fun ask() {
        val a = activity ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(a, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            accepted(PermissionResult(a, permissions, emptyList(), emptyList()))
            return
        }
        val fragment = PermissionFragment()
        fragment.onResult = { granted, grants ->
            val ok = mutableListOf<String>()
            val denied = mutableListOf<String>()
            val forever = mutableListOf<String>()
            granted.forEachIndexed { i, p ->
                when {
                    grants.getOrNull(i) == PackageManager.PERMISSION_GRANTED -> ok.add(p)
                    a.shouldShowRequestPermissionRationale(p) -> denied.add(p)
                    else -> forever.add(p)
                }
            }
            val result = PermissionResult(a, ok, denied, forever)
            if (result.isAccepted) accepted(result) else declined?.invoke(result)
            a.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragment.permissions = missing.toTypedArray()
        a.supportFragmentManager.beginTransaction().add(fragment, "runtime_permission").commitNowAllowingStateLoss()
    }
}

/** The headless fragment that makes the request and receives its answer. */
class PermissionFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var onResult: ((Array<out String>, IntArray) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        if (permissions.isNotEmpty()) {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 23)
            permissions = emptyArray()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        onResult?.invoke(permissions, grantResults)
    }
}

fun FragmentActivity.askPermission(
    vararg permissions: String,
    acceptedblock: (PermissionResult) -> Unit,
): KotlinRuntimePermission {
    val request = KotlinRuntimePermission(this, permissions.toList(), acceptedblock)
    window.decorView.post { request.ask() }
    return request
}

fun Fragment.askPermission(
    vararg permissions: String,
    acceptedblock: (PermissionResult) -> Unit,
): KotlinRuntimePermission {
    val request = KotlinRuntimePermission(activity, permissions.toList(), acceptedblock)
    activity?.window?.decorView?.post { request.ask() }
    return request
}
