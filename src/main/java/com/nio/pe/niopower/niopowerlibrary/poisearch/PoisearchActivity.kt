/*
 * Runs a POI search screen that reads a location, a city code and a permission flag from its
 * launching intent, then picks the page shown by a navigation host whose first child fragment sets
 * the current mode. Each edit of the search box goes to startNameSuggest. It either asks the view
 * model for keyword suggestions or navigates to the name page and hands that page the shared
 * PoiSearchCallback after a delay. With a known location and city code, showFragmentPage does the
 * same for the location page and nearby suggestions. Selecting an item saves it to history, sets a
 * result intent and finishes. Three RxJava timers live in Disposable fields and are disposed
 * together by stopObservable.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.databinding.CommonPoisearchActivityBinding
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.TouchQos
import cn.com.evsano.permission.NPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * nio_power/poisearch
 */
@Route(path = "/nio_power/poisearch")
class PoisearchActivity : BaseActivity<CommonPoisearchActivityBinding>() {

    /**
     * Created in onCreated through ViewModelProvider, so it outlives configuration changes; it is
     * null before that, hence the safe calls everywhere.
     */
    var mViewModel: PoisearchVM? = null
    /**
     * Captured in onStart as the nav host's first child; if that child is not a
     * PoisearchBindingFragment the cast throws and is reported as cat9.
     */
    var mainFragment: PoisearchBindingFragment? = null

    /**
     * Set from the intent and later from refreshLocation; null or empty makes showFragmentPage
     * show the searching state instead of location suggestions.
     */
    var mLocation: String? = null
    /**
     * Kept at "110000" unless the intent or a location update supplies a non-null city code.
     */
    var mCitycode: String = "110000"
    /**
     * Defaults to true when the intent has no authority extra; refreshLocation forces it to true
     * on every location update.
     */
    var mLocationAuthority = true

    /**
     * Each timer field is disposed before it is reassigned, so at most one timer of each kind is
     * pending.
     */
    var mErrorPageObservable: Disposable? = null
    var mListenerObservable: Disposable? = null
    private var mLocationObservable: Disposable? = null

    /**
     * Only afterTextChanged acts: every edit passes the whole current text to startNameSuggest, so
     * each keystroke re-checks the page and issues a new request.
     */
    var mWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            startNameSuggest(s)
        }
    }

    /**
     * Handed to whichever child page is showing; selection finishes with a result, search start
     * asks for location access, search end hides the keyboard and an empty search re-reads the
     * location.
     */
    var mPoiSearchResultCallback: PoiSearchCallback = object : PoiSearchCallback {
        override fun onPoiSelected(data: IPoiItem?) {
            onPoiItemClicked(data)
        }

        override fun onSearchStart() {
            openLocationPermission()
        }

        override fun onSearchEnd() {
            hideSoftInput()
        }

        override fun onSearchEmpty() {
            refreshLocation()
        }
    }

    private fun clearSearchText(view: View) {
        // Setting empty text fires mWatcher, so the empty branch of startNameSuggest hides this
        // icon, pops back and arms the error page timer.
        v.searchKeyInput.setText("")
    }

    /**
     * Runs 600 ms after navigating to the location page, giving navigation time to put the new
     * fragment into the child manager.
     */
    private fun bindLocationFragment(tick: Long?) {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).let { navHostFragment ->
            val fragments = navHostFragment.childFragmentManager.fragments

            // If the location page is still not the first child when the timer fires, no callback
            // is bound.
            if (fragments[0] !is PoisearchLocationBindingFragment) {
                return
            }

            val locationFragment = fragments[0] as PoisearchLocationBindingFragment

            locationFragment.setPoiSearchCallback(mPoiSearchResultCallback)
        }
    }

    /**
     * An error consumer is supplied so RxJava does not raise its missing-handler error; timer
     * failures are dropped without a report.
     */
    private fun ignoreLocationTimerError(throwable: Throwable) {
    }

    /**
     * Fires 500 ms after the search box is emptied, re-applying the main fragment's state.
     */
    private fun onErrorPageTimerFired(tick: Long?) {
        showMaiFragmentErrorPage()
    }

    private fun ignoreErrorPageTimerError(throwable: Throwable) {
    }

    /**
     * Only PoiSearchItemData items are saved and returned; null or other IPoiItem types are
     * ignored, and exceptions are reported as cat20 instead of crashing.
     */
    private fun onPoiItemClicked(poiItem: IPoiItem?) {
        try {
            if (poiItem is PoiSearchItemData) {
                saveClickHistory(poiItem)
                startPoiSearchItemIntent(poiItem)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat20", e)
        }
    }

    /**
     * Fires 800 ms after navigating to the name page, once that fragment can be found.
     */
    private fun onNameListenerTimerFired(tick: Long?) {
        setOnNameFragmentListener()
    }

    private fun ignoreListenerTimerError(throwable: Throwable) {

    }

    @Suppress("UNUSED_PARAMETER")
    fun cancle(v: View) {
        // Pending timers are disposed before finishing so none fires after the screen closes.
        stopObservable()
        finish()
    }

    fun hideSoftInput() {
        try {
            // Focus is cleared and the keyboard hidden only when the input is focusable; any
            // exception is swallowed.
            if (v.searchKeyInput.isFocusable) {
                v.searchKeyInput.clearFocus()

                val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.searchKeyInput.windowToken, 0)
            }
        } catch (e: Exception) {
        }
    }

    fun initData() {
        try {
            mLocation = intent.getStringExtra(LOCATION_KEY)

            // A missing city code extra leaves the 110000 default in place.
            if (intent != null && intent.getStringExtra(CITYCODE_KEY) != null) {
                intent.getStringExtra((CITYCODE_KEY))?.let {
                    mCitycode = it
                }
            }

            // Absent authority extra counts as having location permission.
            mLocationAuthority = intent.getBooleanExtra(AUTHORITY_KEY, true)
        } catch (e: Exception) {
        }
    }

    fun initListener() {
        try {
            // The watcher is attached after initData, so it never sees text set during setup.
            v.searchKeyInput.addTextChangedListener(mWatcher)

            v.keyClearIcon.setOnClickListener { v ->
                clearSearchText(v)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat8", e)
        }
    }

    /**
     * super is not called, so back always disposes the timers and closes the screen rather than
     * popping the nav host's back stack.
     */
    override fun onBackPressed() {
        stopObservable()

        finish()
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // The view model is created first so that fetch calls from later callbacks find it.
        mViewModel = ViewModelProvider(this).get(PoisearchVM::class.java)

        initData()

        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Timers are disposed here too so none posts to a destroyed activity.
        stopObservable()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions calls refreshLocation, marked @AfterPermissionGranted(111), once every
        // permission of request 111 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStart() {
        super.onStart()

        try {
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).let { navHostFragment ->
                mainFragment = navHostFragment.childFragmentManager.fragments[0] as PoisearchBindingFragment
            }

            // Runs on every start, so returning to the screen re-applies the page choice and can
            // issue a new location suggestion request.
            showFragmentPage()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat9", e)
        }
    }

    fun openLocationPermission() {
        try {
            // When GPS is off the method only tries to enable it and asks for no permission; the
            // user must trigger the search start again.
            if (!GpsUtil.isGpsEnabled(this)) {
                GpsUtil.enableGpsIfDisabled(this)
            } else {
                NPermissions.create(this)

                // The rationale is shown first; the fine and coarse location request with code 111
                // goes out only after the user agrees.
                PermissionUtil.showRational(this, getString(R.string.niopower_location_permission_notice), object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        /** * 同意后的操作 */
                        EasyPermissions.requestPermissions(this@PoisearchActivity, getString(R.string.niopower_location_permission_notice), 111, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                })
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat10", e)
        }
    }

    @AfterPermissionGranted(111)
    fun refreshLocation() {
        try {
            // Loading stays visible until the first location emission arrives.
            showLoading()

            val liveData = LocationUtilV2.getLocationLiveData(this)

            // The observer is tied to this activity's lifecycle; each emission overwrites
            // mLocation (null if the emission is null), keeps the old city code when none arrives,
            // and reruns showFragmentPage.
            liveData.observe(this, Observer { location ->
                mLocation = location?.location

                hideLoading()

                location?.cityCode?.let { mCitycode = it }

                mLocationAuthority = true

                showFragmentPage()
            })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat11", e)
        }
    }

    fun saveClickHistory(poiItem: IPoiItem?) {
        PoisearchSaveHistory.saveClickHistory(poiItem)
    }

    fun setOnLocationFragmentListener() {
        try {
            // hand the callback to the location page once navigation has had time to finish
            mLocationObservable?.dispose()
            // Disposing the previous timer first keeps a single pending bind; the bind happens 600
            // ms later on the main thread.
            mLocationObservable = Observable.
            timer(TIMEOUT, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        bindLocationFragment(it)
                    }, {
                        ignoreLocationTimerError(it)
                    })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat12", e)
        }
    }

    fun setOnNameFragmentListener() {
        try {
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).let {
                val fragments = it.childFragmentManager.fragments

                // The callback is bound only when the name page is the nav host's first child;
                // otherwise nothing happens.
                if (fragments[0] is PoisearchNameBindingFragment) {
                    (fragments[0] as PoisearchNameBindingFragment).assignSearchCallback(mPoiSearchResultCallback)
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat13", e)
        }
    }

    /**
     * Picks the main page state, for example: authority true and location null gives the searching
     * state, authority true with location and city code set hides results and requests location
     * suggestions, authority false shows search results.
     */
    fun showFragmentPage() {
        try {
            if (mLocationAuthority) { // has location permission
                // mCitycode is non-null, so this check only catches an empty string.
                if ((mLocation.isNullOrEmpty() || mCitycode.isNullOrEmpty())) {
                    mainFragment?.setCallbackNonNull(mPoiSearchResultCallback)
                    mainFragment?.showSearchingState()

                } else { // location and city code are known
                    mainFragment?.hideResultLayout()
                    startLocationSuggest(mCitycode, mLocation)
                }
            } else { // no location permission
                mainFragment?.setCallbackNonNull(mPoiSearchResultCallback)
                mainFragment?.showSearchResults()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat14", e)
        }
    }

    /**
     * Like showFragmentPage but ignores the city code; with a known location it only hides the
     * result layout and issues no new request.
     */
    fun showMaiFragmentErrorPage() {
        try {
            if (mLocationAuthority) { // has location permission
                if (mLocation.isNullOrEmpty()) {
                    mainFragment?.setCallbackNonNull(mPoiSearchResultCallback)
                    mainFragment?.showSearchingState()
                } else { // location is known
                    mainFragment?.hideResultLayout()
                    return
                }
            } else { // no location permission
                mainFragment?.setCallbackNonNull(mPoiSearchResultCallback)
                mainFragment?.showSearchResults()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat15", e)
        }
    }

    fun startLocationSuggest(citycode: String?, location: String?) {
        try {
            // Missing city code or location makes this a no-op.
            if (citycode.isNullOrEmpty() || location.isNullOrEmpty()) {
                return
            }

            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).let {
                // Already on the location page: only a new request is needed, because its callback
                // was bound earlier.
                if (it.childFragmentManager.fragments[0] is PoisearchLocationBindingFragment) {
                    mViewModel?.fetchPoiSuggest(citycode, null, location)
                } else {
                    // The request goes out right after navigation, but the callback is bound only
                    // when the 600 ms timer finds the new page.
                    mainFragment?.navigateToDestination(R.id.poi_location)
                    mViewModel?.fetchPoiSuggest(citycode, null, location)
                    setOnLocationFragmentListener()
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat16", e)
        }
    }

    fun startMaiFragmentErrorPageTimer() {
        try {
            stopErrorPageObservable()

            // Replaces any pending error page timer, so rapid clears fire only once, 500 ms after
            // the last one.
            mErrorPageObservable =
                    Observable.
                    timer(ERROR_TIMEOUT, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                onErrorPageTimerFired(it)
                            }, {
                                ignoreErrorPageTimerError(it)
                            })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat17", e)
        }
    }

    fun startNameSuggest(editable: Editable?) {
        try {
            // Example: typing "a" on the main page shows the clear icon, navigates to poi_name,
            // fetches keyword suggestions for mCitycode and binds the callback 800 ms later;
            // typing "ab" on the name page only fetches again.
            if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                v.keyClearIcon.visibility = View.VISIBLE

                (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).let {
                    val destinationFragment = it.childFragmentManager.fragments[0]

                    val text: String = editable.toString()

                    if (destinationFragment is PoisearchNameBindingFragment) {
                        mViewModel?.fetchKeyWordSuggest(mCitycode, text)
                    } else {
                        mainFragment?.navigateToDestination(R.id.poi_name)
                        mViewModel?.fetchKeyWordSuggest(mCitycode, text)
                        startSetNameFragmentListenerTimer()
                    }
                }
            } else {
                // Empty text hides the clear icon, returns to the previous page and re-applies the
                // main state after 500 ms.
                v.keyClearIcon.visibility = View.GONE
                mainFragment?.popBackStack2()
                startMaiFragmentErrorPageTimer()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat18", e)
        }
    }

    fun startPoiSearchItemIntent(poiItem: IPoiItem?) {
        try {
            val poData: Intent = Intent()
            // Callers are expected to pass a PoiSearchItemData; any other type throws here and is
            // reported as cat19.
            val poiData: PoiSearchItemData = poiItem as PoiSearchItemData

            val spotData: PoiSearchItemData.PoiSearchItemDataExtPower? = poiData.ext.power

            var poiName: String? = poiData.poiName
            var poiLocation: String? = poiData.location

            val isFake: Boolean = poiData.isPowerFakeSwap

            // A real power spot gets a map URI with the item's location and spot id.
            if (spotData != null && !isFake) {
                poData.data = Uri.parse("nio://map/poi?location=${poiData.location}&spotid=${spotData.id}")
            } else if (spotData != null && isFake && spotData.swapClone != null) {
                poiName = spotData.swapClone?.cloneName ?: ""
                poiLocation = spotData.swapClone?.location ?: ""

                poData.data = Uri.parse("nio://map/poi?location=$poiLocation&spotid=${spotData.id}")
            } else if (spotData != null) {
                // A fake swap without a clone falls back to the item's own location, like a real
                // spot.
                poData.data = Uri.parse("nio://map/poi?location=${poiData.location}&spotid=${spotData.id}")
            } else {
                // Without power data no URI is set; the whole item goes under
                // KEY_POI_SEARCH_RESULT_DATA.
                poData.putExtra(KEY_POI_SEARCH_RESULT_DATA, poiItem)
            }

            // 即使没有spotid, 也带上这些信息
            poData.putExtra(RESULT_NAME_KEY, poiName)
            // Name, location, fake flag and the full item are added in every branch.
            poData.putExtra(RESULT_LOCATION_KEY, poiLocation)
            poData.putExtra(IS_FAKE_KEY, isFake)
            poData.putExtra(KEY_POI_SEARCH_RESOURCE, poiData)

            // The result is set before finish so the launcher receives code 1 together with this
            // intent.
            setResult(resultCode, poData)
            finish()

            stopObservable()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat19", e)
        }
    }

    fun startSetNameFragmentListenerTimer() {
        try {
            // Disposing first means only the latest navigation's timer binds the callback, 800 ms
            // after it.
            stopListenerObservable()

            mListenerObservable =
                    Observable.
                    timer(LISTENER_TIMEOUT, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                onNameListenerTimerFired(it)
                            }, {
                                ignoreListenerTimerError(it)
                            })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat21", e)
        }
    }

    fun stopErrorPageObservable() {
        // Fields are not cleared after dispose; disposing an already disposed timer does nothing,
        // so repeated calls are harmless.
        mErrorPageObservable?.dispose()
    }

    fun stopListenerObservable() {
        mListenerObservable?.dispose()
    }

    /**
     * Used on every exit path: cancel, back, item selection and destroy.
     */
    fun stopObservable() {
        stopErrorPageObservable()
        stopListenerObservable()
        mLocationObservable?.dispose()
    }

    companion object {
        /**
         * Public key under which the whole selected item is returned when it has no power data.
         */
        const val KEY_POI_SEARCH_RESULT_DATA = "poi_search_result_data"

        private val LOCATION_KEY = "location"
        private val CITYCODE_KEY = "citycode"
        private val AUTHORITY_KEY = "authority"
        private val RESULT_NAME_KEY = "poi_search_result_name"
        private val RESULT_LOCATION_KEY = "poi_search_result_location"

        private val IS_FAKE_KEY = "key_poi_search_is_fake"

        /**
         * Delays in milliseconds: location page bind, error page restore and name page bind.
         */
        private val TIMEOUT: Long = 600
        private val ERROR_TIMEOUT: Long = 500
        private val LISTENER_TIMEOUT: Long = 800

        /**
         * Result code passed to setResult on every selection; callers compare against it.
         */
        val resultCode: Int = 1

        /**
         * 跳转到搜索页
         *
         * @param activity
         * @param citycode
         * @param location
         * @param authority
         */
        fun launchForResult(activity: Activity, requestCode: Int, citycode: String?,
                            location: String?, authority: Boolean?) {
            // The keys match the ones initData reads, so location, city code and authority reach
            // the new screen.
            val intent = Intent(activity, PoisearchActivity::class.java)
            intent.putExtra(locationKey, location)
            intent.putExtra(citycodeKey, citycode)
            intent.putExtra(authorityKey, authority)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 从 fragment 跳转到搜索页
         *
         * @param activity
         * @param fragment
         * @param citycode
         * @param location
         * @param authority
         */
        fun launchForResultFromFragment(activity: Activity, fragment: Fragment,
                                        requestCode: Int, citycode: String?
                                        , location: String?, authority: Boolean?, ) {
            // Started through the fragment so the result is delivered to that fragment rather than
            // only the activity.
            val intent = Intent(activity, PoisearchActivity::class.java)
            intent.putExtra(locationKey, location)
            intent.putExtra(citycodeKey, citycode)
            intent.putExtra(authorityKey, authority)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Getters expose the private keys so callers can read extras without duplicating the
         * strings.
         */
        val locationKey
            get() = LOCATION_KEY

        val citycodeKey
            get() = CITYCODE_KEY

        val authorityKey
            get() = AUTHORITY_KEY

        val resultNameKey
            get() = RESULT_NAME_KEY

        val resultLocationKey
            get() = RESULT_LOCATION_KEY

        val isFakeKey
            get() = IS_FAKE_KEY

        /**
         * Key for the full selected PoiSearchItemData, added to every result.
         */
        const val KEY_POI_SEARCH_RESOURCE = "key_poi_search_resource"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): CommonPoisearchActivityBinding {
        // Inflated without a parent view.
        return CommonPoisearchActivityBinding.inflate(inflater)
    }
}
