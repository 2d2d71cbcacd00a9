/*
 * Checks the activity, answers at once for permissions already held, sends permissions refused for
 * good to the onSetting callback, and otherwise adds a RequestFragment that prompts only for the
 * missing ones. The fragment's result comes back through its onResult lambda, which splits it into
 * granted and denied parts before calling the PermissionCallback. The fragment writes each denial
 * to shared preferences, and isPermanentlyDenied needs such an entry, so a permission counts as
 * refused for good only once a denial has been recorded.
 */
package com.nio.lego.widget.core.permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission requests through a headless fragment. Permissions already granted answer at
 * once; permissions the user refused for good go to [onSetting] instead of a new prompt, unless
 * the request is forced.
 */
object RuntimePermission {

    @JvmStatic
    fun requestFragment(
        fragment: Fragment,
        permissions: MutableList<String>,
        callback: PermissionCallback,
        onSetting: (List<String>?) -> Unit
    ) = requestWithCallback(fragment.requireActivity(), permissions, callback, false, onSetting)

    @JvmStatic
    fun requestActivity(
        activity: FragmentActivity,
        permissions: MutableList<String>,
        callback: PermissionCallback,
        onSetting: (List<String>?) -> Unit
    ) = requestWithCallback(activity, permissions, callback, false, onSetting)

    @JvmStatic
    fun requestWithCallback(
        activity: FragmentActivity,
        permissions: MutableList<String>,
        callback: PermissionCallback,
        forceRequest: Boolean = false,
        onSetting: (List<String>?) -> Unit
    ) {
        // A finishing or destroyed activity gets onError with the full list and no prompt.
        if (!PermissionChecker.checkActivity(activity)) {
            callback.onError(permissions, "FragmentActivity is unavailable")
            return
        }
        val notGranted = PermissionUtils.getNotGrantedPermissions(activity, permissions).orEmpty()
        // Example: with CAMERA and RECORD_AUDIO both held, notGranted is empty and onGranted gets
        // the whole list with certain true.
        if (notGranted.isEmpty()) {
            callback.onGranted(permissions, true)
            return
        }
        // One not-granted permission refused for good stops the prompt for all of them. certain is
        // true only when nothing in the request was held. forceRequest skips this check, and the
        // interceptor's default passes it.
        if (!forceRequest && PermissionUtils.isPermanentlyDenied(activity, notGranted)) {
            callback.onDenied(notGranted, true, notGranted.size == permissions.size)
            onSetting(notGranted)
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = notGranted
        // Runs once the system answers. If everything is granted, the original list is reported,
        // including permissions held before the request. Example: three are asked, one is already
        // held and the user refuses the other two; denied has 2 of 3, so certain is false.
        fragment.onResult = { granted, denied ->
            if (denied.isEmpty()) {
                callback.onGranted(permissions, true)
            } else {
                if (granted.isNotEmpty()) callback.onGranted(granted, false)
                val forever = PermissionUtils.isPermanentlyDenied(activity, denied)
                callback.onDenied(denied, forever, denied.size == permissions.size)
                if (forever) onSetting(denied)
            }
        }
        // Added with no container, so the fragment has no view. commitAllowingStateLoss lets this
        // run after the activity has saved its state.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        internal var permissions: List<String> = emptyList()
        internal var onResult: ((List<String>, List<String>) -> Unit)? = null
        private var requested = false

        override fun onResume() {
            super.onResume()
            // onResume runs again when the system dialog closes, and the requested flag keeps that
            // from prompting a second time.
            if (requested || permissions.isEmpty()) return
            requested = true
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }
            val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
            // Recording the denials here is what lets a later isPermanentlyDenied call see them.
            activity?.let { PermissionUtils.writeDeniedTime(it, denied) }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // The system sends an empty result array when the request was interrupted. That case
            // is reported as every asked permission denied.
            onResult?.invoke(granted, if (permissions.isEmpty()) this.permissions else denied)
        }

        private companion object {
            const val REQUEST_CODE = 0x402
        }
    }
}
