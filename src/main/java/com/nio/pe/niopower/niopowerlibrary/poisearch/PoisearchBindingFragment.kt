/*
 * Hosts the POI search panels and links them to an activity-scoped PoisearchVM and a
 * caller-supplied PoiSearchCallback. Setup happens in onViewCreated: it gets the view model, sets
 * the binding's lifecycle owner, starts observing search results and wires the click listeners.
 * Clicks on the two bound views are forwarded to the callback. Public helpers switch which of the
 * three state layouts is visible, or drive navigation through the NavController found from this
 * fragment.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingFragment
import com.nio.pe.niopower.niopowerlibrary.databinding.CommonPoisearchFragmentBinding

class PoisearchBindingFragment :
    BaseBindingFragment<CommonPoisearchFragmentBinding>() {
    /**
     * Stays null until onViewCreated runs with an attached activity. Until then
     * observeSearchResults does nothing, because of the safe calls.
     */
    var viewModel: PoisearchVM? = null
    /**
     * While this is null, the click handlers do nothing.
     */
    var callback:PoiSearchCallback? = null

    /**
     * Wired to openLocationText, so tapping it reports onSearchStart.
     */
    private fun onBackClicked(view:View){
        callback?.onSearchStart()
    }

    /**
     * Wired to locationErrorLayout, so tapping it reports onSearchEmpty.
     */
    private fun onCloseClicked(view:View){
        callback?.onSearchEmpty()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CommonPoisearchFragmentBinding.inflate(
        LayoutInflater.from(
            requireActivity()
        ), container, false
    )
    /**
     * Hides only the empty-result panel and leaves the other two layouts as they are.
     */
    fun hideResultLayout(){
        getBinding()?.emptyResultLayout?.visibility = View.GONE

    }

    fun bindClickListeners() {
        getBinding()?.openLocationText?.setOnClickListener{onBackClicked(it)}
        getBinding()?.locationErrorLayout?.setOnClickListener{onCloseClicked(it)}
    }

    fun observeSearchResults(mActivity: androidx.fragment.app.FragmentActivity) {
        // The observer is tied to the fragment view's lifecycle, so it is removed when the view
        // is destroyed.
        viewModel?.getResourcesListData()?.observe(viewLifecycleOwner, {
            // If the activity's fragmentContainer does not hold a NavHostFragment, the update is
            // skipped.
            val hostFragment =
                activity?.supportFragmentManager?.findFragmentById(R.id.fragmentContainer) as? NavHostFragment
                    ?: return@observe
            // Takes the first fragment held by the host's child fragment manager.
            val mFragment = hostFragment.childFragmentManager.fragments[0]
            if (mFragment is PoisearchLocationBindingFragment) {
                
            } else {

            }

        })
    }

    /**
     * Pops the top destination from this fragment's navigation back stack.
     */
    fun popBackStack2(){
        NavHostFragment.findNavController(this@PoisearchBindingFragment).popBackStack()
    }

    /**
     * 设置回调
     */
    fun setCallbackNonNull(callback:PoiSearchCallback) {
        this.callback = callback
    }

    /**
     * Uses navigateUp on the same controller instead of popBackStack.
     */
    fun navigateUp2(){
        NavHostFragment.findNavController(this@PoisearchBindingFragment).navigateUp()
    }

    /**
     * Shows the empty-result and permission panels and hides the error panel.
     */
    fun showSearchResults(){
        getBinding()?.emptyResultLayout?.visibility = View.VISIBLE
        getBinding()?.locationPermissionLayout?.visibility = View.VISIBLE
        getBinding()?.locationErrorLayout?.visibility = View.GONE
    }

    /**
     * Shows the opposite pair to showSearchResults: the error panel is visible and the permission
     * panel is hidden.
     */
    fun showSearchingState(){
        getBinding()?.emptyResultLayout?.visibility = View.VISIBLE
        getBinding()?.locationPermissionLayout?.visibility = View.GONE
        getBinding()?.locationErrorLayout?.visibility = View.VISIBLE
    }

    /**
     * destinationId must be a destination or action the current navigation graph knows.
     */
    fun navigateToDestination(@IdRes destinationId:Int){
        NavHostFragment.findNavController(this@PoisearchBindingFragment).navigate(destinationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no attached activity, no view model, observer or listeners are set up.
        activity?.let {
            viewModel =
                ViewModelProvider(it).get(PoisearchVM::class.java)
            // The binding follows the activity's lifecycle, while the results observer follows the
            // view's lifecycle.
            getBinding()?.setLifecycleOwner(it)
            observeSearchResults(it)
            bindClickListeners()
        }
    }






}
