/*
 * A base fragment that inflates the layout returned by layoutId and shows or hides a loading
 * dialog. The dialog is read from FragmentDialogLoading.instance once, when the fragment is
 * constructed, so showLoading and hideLoading act on that same object. Exceptions from showing or
 * dismissing are swallowed.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading

abstract class CommonBaseFragment(): Fragment() {

    private var fragmentDialogLoading = FragmentDialogLoading.instance

    open abstract fun layoutId(): Int

    fun hideLoading() {
        try {
            fragmentDialogLoading.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showLoading() {
        // Does nothing when the fragment has no activity.
        activity?.supportFragmentManager?.let { fragmentManager ->
            try {
                // Keeps the dialog from being shown again while it is already added.
                if (!fragmentDialogLoading.isAdded) {
                    fragmentDialogLoading.show(fragmentManager, FragmentDialogLoading::class.java.simpleName)
                }
            } catch (e: Exception) {

            }
        }
    }


}
