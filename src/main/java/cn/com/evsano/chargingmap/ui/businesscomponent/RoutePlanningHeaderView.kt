/*
 * Provides a route-planning header with start, destination and up to three pass-point inputs, a
 * switch button, and search, history and hot-word panels. Typing into an input runs a POI
 * suggestion search through the activity-scoped PoiSearchResultViewModel. A selected POI arrives
 * through the observer set in setViewModel and goes to onPoiSelected. That method fills the input
 * held in mHasFocusEditText and calls focusNextEmptyInput, which moves to the next empty input or,
 * when every input is filled, builds a RoutePlanningRequest and sends it in fetchRoutePlanning. A
 * successful result is saved into mOrigData, mTermData and mPassDatas, which resetRouteInputs
 * later restores, and is then passed to the OnGetRoutePlanning host. Setup happens in
 * onFinishInflate in a fixed order, and the context must be a FragmentActivity that is also a
 * LifecycleOwner.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingpile.businessfragment.PoiSearchHistoryCardAdapter
import cn.com.evsano.chargingpile.businessfragment.PoiSearchResultFragment
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.EditTextWithDataView
import cn.com.evsano.chargingpile.ui.RoutePlanningPassPointItemView
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingMapRoutePlanHeaderViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.AndroidSysUtil
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.request.RoutePlanningRequest
import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.keyboard.SoftKeyBroadManager
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.SpacesItemDecoration
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import io.reactivex.disposables.Disposable

class RoutePlanningHeaderView : RelativeLayout {

    /**
     * Each constructor delegates to RelativeLayout, and the property initialisers, including the
     * binding inflation, then run for whichever constructor was used.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Created on first use, which binds the full history list into cardHistoryLayout;
     * showHistoryPanel is its only user in this class.
     */
    val poiSearchHistoryCardAdapter: PoiSearchHistoryCardAdapter by lazy {
        PoiSearchHistoryCardAdapter(mBinding.cardHistoryLayout, context, mViewModel)
    }

    /**
     * Second adapter over the same view model, feeding the shorter history list in
     * cardPartHistoryLayout that loadPartHistory refreshes.
     */
    val poiSearchPartHistoryCardAdapter: PoiSearchHistoryCardAdapter by lazy {
        PoiSearchHistoryCardAdapter(mBinding.cardPartHistoryLayout, context, mViewModel)
    }

    /**
     * Five density-independent pixels converted to pixels and truncated, e.g. density 2.75 gives
     * 13.75 and so 13; initHotRecycleview uses twice and three times this value.
     */
    val dp5: Int by lazy {
        (5 * resources.displayMetrics.density).toInt()
    }

    /**
     * These three panels are swapped by the show methods below: the full history scroll, the frame
     * holding the result fragment, and the inactive panel with part history. Most of those methods
     * leave exactly one of them visible.
     */
    var mSearchDefaultHisResultLt: NestedScrollView? = null
    var mFrameLayout: FrameLayout? = null
    /**
     * Created once by showResultFragment and reused; searchRoute only creates it when it is still
     * null.
     */
    var mResultFragment: PoiSearchResultFragment? = null
    var mNestedScrollViewPanel: NestedScrollView? = null
    var mStartLocationView: EditTextWithDataView? = null
    var mTerminateLocationView: EditTextWithDataView? = null
    /**
     * Input that receives selected POIs and search text. It is set on click and when an input
     * gains focus, and cleared on back, after a successful plan and in resetRouteInputs. When it
     * is null, onPoiSelected first focuses the first empty input.
     */
    var mHasFocusEditText: EditTextWithDataView? = null
    var mIndicatorView: View? = null
    var mSwitchLocationView: View? = null
    var mAddPassPointView: View? = null
    var mPassPointContainer: LinearLayout? = null
    var mPassPointDescContainer: LinearLayout? = null
    var mPassPointDesc: TextView? = null
    var mBackView: View? = null
    var mRouteLocationStartDividerView: View? = null
    /**
     * One shared watcher instance is kept so that publicSet can detach exactly the watcher that
     * the setup methods attached.
     */
    var mTextWatcher: TextWatcher? = null
    var mInputFilter: InputFilter? = null
    var mTextClick: OnClickListener? = null
    /**
     * Holds the single space/newline filter once a setup method has run; assigning it replaces any
     * filters an input already had.
     */
    var mInputFilters: Array<InputFilter> = arrayOf()
    /**
     * Built in initListeners, so the setup methods must run after it or the inputs get a null
     * focus listener.
     */
    var mFocusChangeListener: OnFocusChangeListener? = null
    /**
     * City code and location string are passed unchanged to getPoiSuggest for every suggestion
     * search.
     */
    var mCityCode: String? = null
    var mLocationStr: String? = null
    /**
     * Scratch slot that swapLocations uses to hold the start data while the two inputs trade
     * values.
     */
    var mTempData: PoiSearchItemData? = null

    /**
     * 可能有同名的点，故用id作为唯一标识
     */
    var mOrigData: PoiSearchItemData? = null
    /**
     * Together with mOrigData and mPassDatas, this holds the points of the last successful plan
     * (saveCurrentPois) or of setEndpoints; resetRouteInputs rebuilds the inputs from them.
     */
    var mTermData: PoiSearchItemData? = null
    var mPassDatas: MutableList<PoiSearchItemData> = ArrayList()
    var mHisDisposable: Disposable? = null
    var mOnGetRoutePlanning: OnGetRoutePlanning? = null
    var mOnBackClickListener: OnBackClickListener? = null
    var mImm: InputMethodManager? = null
    /**
     * Rebuilt on every call to getRoutePassRequestParamte, so getPassPoint returns the pass points
     * of the last request built, whether or not it succeeded.
     */
    var mRoutePassPois: MutableList<PoiSearchItemData> = ArrayList()
    /**
     * Set when an input gains focus or the pass-point editors open; updatePassPointDesc sets it
     * back to false. onBackClick reads it.
     */
    var mIsEditMode = false
    /**
     * Parameters of the last request sent; an empty map means there is nothing to compare against.
     */
    var mPreRequestParams: Map<String, Any> = HashMap()
    /**
     * Starts true. Every onBackClick path after the first check sets it to false, and nothing here
     * sets it back, so only the first such back press in edit mode reaches the host instead of
     * resetRouteInputs.
     */
    private var focusRestoreSkipped: Boolean = true
    /**
     * Pass-point item views in the order they were added, kept in step with mPassPointContainer's
     * children by addPassPoint, removePassPoint and resetRouteInputs.
     */
    var mPassPointList: MutableList<RoutePlanningPassPointItemView> = ArrayList()

    /**
     * Defaults for the planning parameters. They are overwritten by applyFilterParams,
     * setFilterData and the vehicle setters, and copied into each request in requestRoutePlanning
     * and planRoute.
     */
    var routeSoc = 100.0f
    var tactics = "0"
    var resourceTypes = "CS"
    var spareSoc = "5"
    var targetSoc = "90"
    var batteryCap = "70"
    var avgKiloEnergy = "25"
    var csShargerTypeOption = "all"

    /**
     * The three ids below are added to a request only when non-empty, while maxVoltage is always
     * assigned to rated_output_voltage, even when it is null.
     */
    var vehicleId: String? = null
    var specialOperatorId: String? = null
    var specialResourceType: String? = null
    /**
     * Replaced by a new instance on each planRoute or requestRoutePlanning call;
     * getRoutePlanningRequest returns the latest one.
     */
    var planningRequest: RoutePlanningRequest? = null
    var maxVoltage: String? = null

    /**
     * Taken from the hosting activity's ViewModelProvider, so every caller asking that activity
     * for this class gets the same instance; the cast fails if the context is not a
     * FragmentActivity.
     */
    val mViewModel: PoiSearchResultViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(PoiSearchResultViewModel::class.java)
    }

    /**
     * Car LiveData objects are handed to the binding as panelOpen and carInfo; LiveData value
     * setters must be called on the main thread.
     */
    val carInfo = MutableLiveData<UserCarInfo?>()
    private val hasCar = MutableLiveData<Boolean>()
    var routeDesc: MutableLiveData<String> = MutableLiveData()
    /**
     * Created in onFinishInflate before initListeners registers the keyboard listener on it; using
     * it earlier throws because it is lateinit.
     */
    private lateinit var mManager: SoftKeyBroadManager
    /**
     * True after restoreDefaultState and false after showHistoryPanel or the login callback; it
     * decides how focus gain and back clicks behave.
     */
    var isCurrentHisPanel: Boolean = true

    /**
     * Inflated at construction with attachToRoot true, so the layout's children exist before
     * onFinishInflate reads them.
     */
    var mBinding: ChargingMapRoutePlanHeaderViewBinding =
        ChargingMapRoutePlanHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the back clicks that onBackClick does not handle itself.
     */
    interface OnBackClickListener {
        fun onBackClick(v: View?)
    }

    /**
     * Host callbacks. onPlanningStart and onPlanningFinished bracket a route request and also the
     * login phone lookup. onPlanningSuccess gets the filled-in result, onEditFocused fires on
     * focus gain, swap and add, and onPanelShown fires when a result or history panel is shown.
     */
    interface OnGetRoutePlanning {
        fun onPlanningStart()
        fun onPlanningFinished()
        fun onPlanningSuccess(routePlanningData: RoutePlanningData?)
        fun onRouteSettingClick()
        fun onVehicleListOpened()
        fun onEditFocused()
        fun onPanelShown()
    }

    /**
     * Fourth field of a powered pass-point parameter in buildPassPointParam: fakeSwapFlag for
     * fake-swap points, normalFlag otherwise.
     */
    companion object {
        val normalFlag: String = "0"
        val fakeSwapFlag: String = "1"
    }

    /**
     * Copies the saved start, end and pass points into every plan. onRouteResult calls it after
     * saveCurrentPois, so these are the points of this response; a null or empty list changes
     * nothing.
     */
    fun attachPoisToPlans(plans: List<RoutePlanningData.RoutePlan>?) {
        if (plans != null && plans.size > 0) {
            for (item in plans) {
                item.mStartPoi = mOrigData
                item.mTermPoi = mTermData
                item.mWayPoints = mPassDatas
            }
        }
    }

    /**
     * Both branches assign userCarInfo as given; only hasCar differs. The LiveData objects are
     * rebound each call, and any exception is reported instead of being thrown.
     */
    fun setCarInfo(userCarInfo: UserCarInfo?) {
        try {
            if (userCarInfo == null) {
                hasCar.value = false
                carInfo.value = userCarInfo
            } else {
                hasCar.value = true
                carInfo.value = userCarInfo
            }
            mBinding.panelOpen = hasCar
            mBinding.carInfo = carInfo
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat284", e)
        }
    }

    /**
     * Pushes the text into routeDesc and binds it as the layout's hint text.
     */
    fun setRouteDescText(text: String) {
        routeDesc.value = text
        mBinding.hintText = routeDesc
    }

    /**
     * Same logic as setCarInfo, but it reads the car from VehicleManager and has no exception
     * guard.
     */
    fun loadCurrentCarInfo() {
        val userCarInfo = VehicleManager.getSelectedCar(context)
        if (userCarInfo == null) {
            hasCar.value = false
            carInfo.value = userCarInfo
        } else {
            hasCar.value = true
            carInfo.value = userCarInfo
        }
        mBinding.panelOpen = hasCar
        mBinding.carInfo = carInfo
    }

    fun hasCarData(): MutableLiveData<Boolean> {
        return hasCar
    }

    /**
     * Each read builds a new listener; the setup methods cache one in mTextClick. A click marks
     * the input as the target even when it already had focus and no focus change fires.
     */
    val textClick: OnClickListener
        get() = OnClickListener { v ->
            if (v is EditTextWithDataView) {
                mHasFocusEditText = v
            }
        }

    /**
     * Replaces a keystroke that is exactly a space or a newline with nothing; longer input passes
     * as is, so pasting "a b" keeps its space.
     */
    val textInputFilter: InputFilter
        get() = InputFilter { source, _, _, _, _, _ ->
            // 过滤空格和换行
            if (source.toString() == " " || source.toString().contentEquals("\n")) "" else source
        }

    /**
     * An emptied input shows the full history and any other text starts a suggestion search. Text
     * set through publicSet does not reach this watcher because it is detached there.
     */
    val textWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val searchTxt = s.toString()
                if (searchTxt.isEmpty()) {
                    showHistoryPanel()
                } else {
                    searchRoute(searchTxt)
                }
            }
        }

    /**
     * On focus gain, enters edit mode and stops the switch view from taking focus on touch. It
     * then searches the current text, or with empty text shows history or returns to the default
     * panel. On focus loss, it rewrites the text from the input's data, so typed but unselected
     * text reverts to the chosen name or to empty.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus && v is EditTextWithDataView) {
            mIsEditMode = true
            mOnGetRoutePlanning?.onEditFocused()
            mSwitchLocationView?.isFocusableInTouchMode = false
            mSwitchLocationView?.isFocusable = true
            mHasFocusEditText = v
            val s = v.text.toString()
            if (!TextUtils.isEmpty(s)) {
                searchOrClearText(v, v.data, s)
            } else if (!isCurrentHisPanel) {
                showHistoryPanel()
            } else {
                Log.d("mFocusChangeListener", "111")
                restoreDefaultState()
            }
        } else if (!hasFocus && v is EditTextWithDataView) {
            setEditData(v, v.data)
        }
    }

    /**
     * Handled in order: a focused input is unfocused and the default panel returns. Otherwise
     * focus moves to the switch view, an open history or result panel closes back to default, and
     * a state with both history and inactive panels gone goes to the host. The rest go to the
     * host, except edit mode after the first press, which restores the saved route.
     */
    private fun onBackClick(v: View) {
        if (mHasFocusEditText != null) {
            // Clearing focus fires onFocusChanged with false, which restores the input's text from
            // its data.
            mHasFocusEditText?.clearFocus()
            mHasFocusEditText = null
            restoreDefaultState()
            return
        }
        mSwitchLocationView?.isFocusableInTouchMode = true
        mSwitchLocationView?.isFocusable = true
        mSwitchLocationView?.requestFocus()
        if (!isCurrentHisPanel && mBinding.searchResultScroll?.visibility == View.VISIBLE) {
            restoreDefaultState()
            focusRestoreSkipped = false
            return
        }
        if (!isCurrentHisPanel && mBinding.searchResultFrame?.visibility == View.VISIBLE) {
            restoreDefaultState()
            focusRestoreSkipped = false
            return
        }
        if (!isCurrentHisPanel && mBinding.searchResultScroll?.visibility == View.GONE &&
            mBinding.inactivePanel?.visibility == View.GONE
        ) {
            mOnBackClickListener?.onBackClick(v)
            focusRestoreSkipped = false
            return
        }
        if (isCurrentHisPanel) {
            mOnBackClickListener?.onBackClick(v)
        } else if (mIsEditMode && !focusRestoreSkipped) {
            resetRouteInputs()
        } else {
            mOnBackClickListener?.onBackClick(v)
        }
        focusRestoreSkipped = false
    }

    /**
     * Not logged in starts the login flow; otherwise opens the vehicle list route through ARouter
     * and notifies the host.
     */
    private fun onCarInfoViewClick(v: View) {
        if (!PeAccountManager.isLogin2()) {
            loginAndNavigate(v)
        } else {
            ARouter.getInstance().build("/commonbusiness/my_vehicle_list").navigation()
            mOnGetRoutePlanning?.onVehicleListOpened()
        }
    }

    /**
     * Same behaviour as onCarInfoViewClick, bound to the car info layout instead of its text.
     */
    private fun onCarInfoClick(v: View) {
        if (!PeAccountManager.isLogin2()) {
            loginAndNavigate(v)
        } else {
            ARouter.getInstance().build("/commonbusiness/my_vehicle_list").navigation()
            mOnGetRoutePlanning?.onVehicleListOpened()
        }
    }

    /**
     * Reverses the pass points' data in place by swapping position i with size-1-i, e.g. A,B,C
     * becomes C,B,A with B untouched. The item views stay where they are; together with
     * swapLocations this reverses the whole route.
     */
    private fun swapPassPoints() {
        val size = mPassPointList.size
        if (size > 1) {
            val halfSize = size / 2
            for (i in 0 until halfSize) {
                val passPointEditView = mPassPointList[i].passPointEditView
                val oldData = passPointEditView.data
                val otherEditView = mPassPointList[size - i - 1].passPointEditView
                setEditData(passPointEditView, otherEditView.data)
                setEditData(otherEditView, oldData)
            }
        }
    }

    /**
     * Gets the input method service on first use and hides the keyboard using this view's window
     * token.
     */
    private fun hideKeyboard() {
        if (mImm == null) {
            mImm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        mImm?.hideSoftInputFromWindow(applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Trades data and text between the start and destination inputs through setEditData, so no
     * search is triggered.
     */
    private fun swapLocations() {
        mTempData = mStartLocationView!!.data
        setEditData(mStartLocationView, mTerminateLocationView!!.data)
        setEditData(mTerminateLocationView, mTempData)
    }

    /**
     * Rewrites each pass point's text from its data, then builds one entry per point:
     * "name/lng,lat/poi/" for a POI, or "name/lng,lat/cs or ps/id" for a resource. For example,
     * two points give "A/1,2/poi/;B/3,4/cs/9", and no points give "".
     */
    private fun buildArrivalList() {
        val childCount = mPassPointContainer!!.childCount
        val build = arrayListOf<String>()
        if (childCount != 0) {
            for (i in 0 until childCount) {
                val itemView = mPassPointContainer!!.getChildAt(i) as RoutePlanningPassPointItemView
                val passPointEditView: EditTextWithDataView = itemView.passPointEditView
                setEditData(passPointEditView, passPointEditView.data)
                val data = passPointEditView.data
                val middle = when (data.type) {
                    IPoiItem.Type.POI -> {
                        "${data.poiName}/${data.lng},${data.lat}/poi/"
                    }

                    IPoiItem.Type.RESOURCES -> {
                        "${data.poiName}/${data.lng},${data.lat}/" +
                                "${if (data.ext?.power?.resourceType == ResourceType.CHARGE_STATION) "cs" else "ps"}/" +
                                "${data.ext?.power?.id ?: ""}"
                    }
                }
                build.add(middle)
            }
        }
        // Stored on RoutePlanningData's shared static field rather than on this view.
        RoutePlanningData.arrivalListString = build.joinToString(";")
    }

    /**
     * Wires one input to the shared listeners. Removing the watcher before adding it stops a
     * repeated call from attaching it twice, and turning off saving stops the framework from
     * restoring typed text that has no matching data.
     */
    private fun setupPassPointEditText(et: EditText?) {
        if (mTextWatcher == null) {
            mTextWatcher = textWatcher
        }
        if (mInputFilter == null) {
            val filter = textInputFilter
            mInputFilter = filter
            mInputFilters = arrayOf(filter)
        }
        if (mTextClick == null) {
            mTextClick = textClick
        }
        et?.setOnClickListener(mTextClick)
        et?.removeTextChangedListener(mTextWatcher)
        et?.addTextChangedListener(mTextWatcher)
        et?.onFocusChangeListener = mFocusChangeListener
        et?.filters = mInputFilters
        et?.isSaveEnabled = false
    }

    /**
     * Same wiring for the start input; onFinishInflate calls it after initListeners so that the
     * focus listener already exists.
     */
    private fun setupStartEditText(start: EditText?) {
        if (mTextWatcher == null) {
            mTextWatcher = textWatcher
        }
        if (mInputFilter == null) {
            val filter = textInputFilter
            mInputFilter = filter
            mInputFilters = arrayOf(filter)
        }
        if (mTextClick == null) {
            mTextClick = textClick
        }
        start?.setOnClickListener(mTextClick)
        start?.removeTextChangedListener(mTextWatcher)
        start?.addTextChangedListener(mTextWatcher)
        start?.onFocusChangeListener = mFocusChangeListener
        start?.filters = mInputFilters
        start?.isSaveEnabled = false
    }

    /**
     * Same wiring for the destination input, also called from onFinishInflate after initListeners.
     */
    private fun setupTerminateEditText(term: EditText?) {
        if (mTextWatcher == null) {
            mTextWatcher = textWatcher
        }
        if (mInputFilter == null) {
            val filter = textInputFilter
            mInputFilter = filter
            mInputFilters = arrayOf(filter)
        }
        if (mTextClick == null) {
            mTextClick = textClick
        }
        term?.setOnClickListener(mTextClick)
        term?.removeTextChangedListener(mTextWatcher)
        term?.addTextChangedListener(mTextWatcher)
        term?.onFocusChangeListener = mFocusChangeListener
        term?.filters = mInputFilters
        term?.isSaveEnabled = false
    }

    /**
     * Rebuilds the pass-point views from the saved list, keeping the add button disabled when
     * three points are saved, then refills start and destination. updatePassPointDesc runs last,
     * so it collapses the editors and hides the panels and keyboard that addPassPoint may have
     * opened.
     */
    private fun resetRouteInputs() {
        mHasFocusEditText = null
        mPassPointList.clear()
        mPassPointContainer!!.removeAllViews()
        if (mPassDatas.size != 0) {
            mAddPassPointView!!.isEnabled = mPassDatas.size != 3
            for (item in mPassDatas) {
                addPassPoint(item)
            }
        } else {
            mAddPassPointView!!.isEnabled = true
        }
        setEditData(mStartLocationView, mOrigData)
        setEditData(mTerminateLocationView, mTermData)
        updatePassPointDesc()
    }

    /**
     * Builds the waypoint parameter and the waypoint name list, each separated by ";" in child
     * order, and refills mRoutePassPois. For example, A at 1,2 and B at 3,4 with power id 7 give
     * ("1,2;3,4,7,0", "A;B").
     */
    private fun getRoutePassRequestParamte(): Pair<StringBuffer, StringBuffer> {
        val waypoint = StringBuffer()
        val waypointPois = StringBuffer()
        mRoutePassPois.clear()
        val childCount = mPassPointContainer?.childCount ?: 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val item = mPassPointContainer?.getChildAt(i) as RoutePlanningPassPointItemView
                val poiSearchItemData = item.passPointEditView.data
                val name = poiSearchItemData?.poiName
                waypoint.append(buildPassPointParam(poiSearchItemData))
                waypointPois.append(name)
                mRoutePassPois.add(poiSearchItemData)
                if (i != childCount - 1) {
                    waypointPois.append(";")
                    waypoint.append(";")
                }
            }
        }
        return Pair(waypoint, waypointPois)
    }

    /**
     * After removing the item, each remaining empty pass point gets a hint numbered by its new
     * position; removing the first of three empty points relabels the others 1 and 2. Only when no
     * pass point is empty, which includes having none left, does it move to the next empty input
     * or plan the route.
     */
    private fun removePassPoint(itemView: RoutePlanningPassPointItemView) {
        mPassPointContainer!!.removeView(itemView)
        mPassPointList.remove(itemView)
        var allSet = true
        val size = mPassPointList.size
        if (size != 0) {
            for (ptIndex in 0 until size) {
                val passPointItemView = mPassPointList[ptIndex]
                if (passPointItemView.passPointEditView.data == null) {
                    passPointItemView.passPointEditView.hint =
                        ResUtils.getFormattedString(R.string.pass_point_text_hint, ptIndex + 1)
                    allSet = false
                }
            }
        }
        if (allSet) focusNextEmptyInput()
    }

    /**
     * Makes sure the fragment exists, shows its frame, and sets the search type to route_plan only
     * if it is unset. The loading view stays until suggestData emits, where the observer in
     * initRoutePlaningSerachPopular hides it.
     */
    private fun searchRoute(searchTxt: String) {
        if (mResultFragment == null) {
            showResultFragment()
        }
        showResultFrameLayout()
        if (mViewModel.searchType.value == null) {
            mViewModel.searchType.value = PoiSearchType.route_plan
        }
        showSearchLoading()
        mViewModel.getPoiSuggest(mCityCode, searchTxt, mLocationStr, false, false)
    }

    /**
     * Locks on this view while starting the part-history load.
     */
    @Synchronized
    private fun refreshPartHistory() {
        loadPartHistory()
    }

    /**
     * Focuses the first empty input, or plans the route when none is empty; selection, swap,
     * removal and setEndpoints all continue through here.
     */
    private fun focusNextEmptyInput() {
        val input = findEmptyInput()
        if (input != null) {
            input.requestFocus()
            return
        }
        requestRoutePlanning()
    }

    /**
     * Map equality compares entries, so an identical request does not hit the network and only
     * restores the inputs to the last saved route. The params are stored before the response
     * arrives and cleared again on error, so a failed request can be sent again.
     */
    private fun fetchRoutePlanning(params: Map<String, Any>) {
        // On success, focus moves to the switch view and updatePassPointDesc collapses the
        // editors. saveCurrentPois must run before onRouteResult, because attachPoisToPlans reads
        // the saved points.
        if (mPreRequestParams.isNotEmpty() && mPreRequestParams == params) {
            resetRouteInputs()
        } else {
            mPreRequestParams = params
            mOnGetRoutePlanning?.onPlanningStart()
            PEApi.getRoutePlanning(params).compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult())
                .subscribe(object : ConsumerObserver<RoutePlanningData>() {
                    override fun onNext(data: RoutePlanningData) {
                        try {
                            mHasFocusEditText = null
                            mSwitchLocationView!!.isFocusableInTouchMode = true
                            mSwitchLocationView!!.isFocusable = true
                            mSwitchLocationView!!.requestFocus()
                            updatePassPointDesc()
                            saveCurrentPois()
                            onRouteResult(data)
                        } catch (ee: Exception) {
                            TouchQos.reportThrowable("cat277", ee)
                        }
                    }

                    override fun onError(code: Int, error: String?, message: String?, response: BaseResponse<*>?) {
                        mPreRequestParams = HashMap()
                        mOnGetRoutePlanning?.onPlanningFinished()
                        // Shows the server message, or the fixed fallback text when the message is
                        // null.
                        ToastUtil.showToast(context, message ?: "暂无可规划路线, 请重新尝试")
                    }
                })
        }
    }

    /**
     * Leaves edit mode, hides the pass-point editors and shows a single summary line built from
     * their names, e.g. A and B give "途经：A、B", or hides the summary when there are none. Every
     * pass point needs data here, because the name is read with a non-null assertion.
     */
    private fun updatePassPointDesc() {
        mRouteLocationStartDividerView!!.visibility = View.VISIBLE
        mIndicatorView!!.visibility = View.VISIBLE
        mPassPointContainer!!.visibility = View.GONE
        mIsEditMode = false
        val childCount = mPassPointContainer!!.childCount
        val passPoi = StringBuffer()
        if (childCount != 0) {
            for (childIndex in 0 until childCount) {
                val itemView = mPassPointContainer!!.getChildAt(childIndex) as RoutePlanningPassPointItemView
                passPoi.append(itemView.passPointEditView.data!!.poiName)
                if (childIndex != childCount - 1) {
                    passPoi.append('、')
                }
            }
            passPoi.insert(0, "途经：")
            mPassPointDesc!!.text = passPoi.toString()
            mPassPointDescContainer!!.visibility = View.VISIBLE
        } else {
            mPassPointDesc!!.text = ""
            mPassPointDescContainer!!.visibility = View.GONE
        }
        hideResultPanels()
        hideKeyboard()
    }

    /**
     * The item is added to mPassPointList before the hint is set, so the number equals the new
     * count, e.g. 3 for the third point. Only an empty item takes focus, and only the first point
     * opens the full history. The keyboard is toggled rather than shown, and the view joins the
     * container last.
     */
    private fun addPassPoint(item: PoiSearchItemData?): RoutePlanningPassPointItemView {
        val passPointItemView = RoutePlanningPassPointItemView.create(context)
        passPointItemView.removePasspointView.setOnClickListener(object : NoDoubleClickListener() {
            // Removal always leaves fewer than three points, so the add button is re-enabled; an
            // empty container returns to the single-line layout.
            override fun onViewClick(v: View) {
                removePassPoint(passPointItemView)
                mAddPassPointView!!.isEnabled = true
                if (mPassPointContainer!!.childCount == 0) {
                    mPassPointContainer!!.visibility = View.GONE
                    mRouteLocationStartDividerView!!.visibility = View.VISIBLE
                    mPassPointDescContainer!!.visibility = View.GONE
                    mIndicatorView!!.visibility = View.VISIBLE
                }
            }
        })
        mPassPointList.add(passPointItemView)
        if (item == null) {
            passPointItemView.passPointEditView.hint =
                ResUtils.getFormattedString(R.string.pass_point_text_hint, mPassPointList.size)
        } else {
            setEditData(passPointItemView.passPointEditView, item)
        }
        setupPassPointEditText(passPointItemView.passPointEditView)
        if (item == null) {
            passPointItemView.passPointEditView.requestFocus()
        }
        if (mPassPointList.size < 2) {
            showHistoryPanel()
        }
        toggleKeyboard()
        mPassPointContainer!!.addView(passPointItemView)
        return passPointItemView
    }

    /**
     * 返回第一个未填写的输入框；都已填写时返回 null 并收起键盘
     */
    private fun findEmptyInput(): EditText? {
        // Checks the start, then the pass points in list order, then the destination. When all are
        // filled, it also moves focus to the switch view, stops the start input from taking touch
        // focus, and hides the result panels.
        val startData = mStartLocationView!!.data
        val termData = mTerminateLocationView!!.data
        if (startData == null) {
            return mStartLocationView
        }
        if (mPassPointList.size != 0) {
            for (item in mPassPointList) {
                if (item.passPointEditView.data == null) {
                    return item.passPointEditView
                }
            }
        }
        if (termData == null) {
            return mTerminateLocationView
        }
        mSwitchLocationView!!.isFocusableInTouchMode = true
        mSwitchLocationView!!.isFocusable = true
        mSwitchLocationView!!.requestFocus()
        mStartLocationView!!.isFocusableInTouchMode = false
        hideResultPanels()
        hideKeyboard()
        return null
    }

    /**
     * Enters edit mode, allows touch focus on the start input again after findEmptyInput disabled
     * it, and shows the editors only when pass points exist.
     */
    private fun showPassPointPanel() {
        mIsEditMode = true
        mStartLocationView!!.isFocusableInTouchMode = true
        val childCount = mPassPointContainer!!.childCount
        mPassPointDescContainer!!.visibility = View.GONE
        mIndicatorView!!.visibility = View.GONE
        if (childCount != 0) mPassPointContainer!!.visibility = View.VISIBLE
    }

    /**
     * Detaches the watcher around the update so that filling in a selection does not start a new
     * search.
     */
    private fun setEditData(view: EditTextWithDataView?, data: PoiSearchItemData?) {
        publicSet(view, data, true)
    }

    /**
     * Sets the data before the text, and null data clears the text. Every call shown passes true;
     * with false, an emptied input would fire the watcher and open the history.
     */
    private fun publicSet(view: EditTextWithDataView?, data: PoiSearchItemData?, flag: Boolean) {
        if (flag) view?.removeTextChangedListener(mTextWatcher)
        view?.setData(data)
        if (data != null) {
            view?.setText(data.poiName)
        } else {
            view?.setText("")
        }
        if (flag) view?.addTextChangedListener(mTextWatcher)
    }

    /**
     * For a fake-swap point that has a swap clone, uses the clone's location string; otherwise
     * "lng,lat", e.g. "121.5,31.2". An exception is reported and falls back to the "lng,lat" form.
     */
    private fun getLocationForRequest(poiItemData: PoiSearchItemData): String? {
        return try {
            if (poiItemData.isPowerFakeSwap && poiItemData.ext?.power != null && poiItemData.ext?.power?.swapClone != null) {
                poiItemData.ext?.power?.swapClone?.location
            } else {
                "${poiItemData.lng},${poiItemData.lat}"
            }
        } catch (ee: Exception) {
            TouchQos.reportThrowable("cat272", ee)
            "${poiItemData.lng},${poiItemData.lat}"
        }
    }

    /**
     * A point with a power id gives "lng,lat,id,flag", e.g. "121.5,31.2,88,0", with flag "1" when
     * it is a fake swap. A point without one gives "lng,lat". An exception is reported and gives
     * "".
     */
    private fun buildPassPointParam(poiItemData: PoiSearchItemData): String {
        try {
            if (poiItemData.ext?.power != null && poiItemData.ext?.power?.id != null) {
                if (poiItemData.isPowerFakeSwap) {
                    return "${poiItemData.lng},${poiItemData.lat},${poiItemData.ext?.power?.id},${fakeSwapFlag}"
                }
                return "${poiItemData.lng},${poiItemData.lat},${poiItemData.ext?.power?.id},${normalFlag}"
            }
            return "${poiItemData.lng},${poiItemData.lat}"
        } catch (ee: Exception) {
            TouchQos.reportThrowable("cat273", ee)
            return ""
        }
    }

    /**
     * Shows the inactive panel and the part-history container inside it.
     */
    fun showPartHistoryPanel() {
        mBinding.inactivePanel?.visibility = View.VISIBLE
        mBinding.historyPartContainer?.visibility = View.VISIBLE
    }

    /**
     * Brackets the asynchronous phone lookup with onPlanningStart and onPlanningFinished. A
     * non-empty number leads to one-key login and anything else to the normal login. It then
     * applies the popup transition on the view's activity.
     */
    fun loginAndNavigate(view: View) {
        mOnGetRoutePlanning?.onPlanningStart()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                isCurrentHisPanel = false
                mOnGetRoutePlanning?.onPlanningFinished()
                if (bean != null) {
                    if (!bean.mNumber.isNullOrEmpty()) {
                        AccountManager.getInstance().goOnkeyLogin(bean)
                    } else {
                        PeAccountManager.goLogin()
                    }
                } else {
                    PeAccountManager.goLogin()
                }
                AndroidSysUtil.getActivity(view).overridePendingTransition(
                    com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                    com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * Default panel: hides history and results, shows the inactive panel and notifies the host.
     */
    fun showNestedScrollPanel() {
        mSearchDefaultHisResultLt?.visibility = View.GONE
        mFrameLayout?.visibility = View.GONE
        mNestedScrollViewPanel?.visibility = View.VISIBLE
        mOnGetRoutePlanning?.onPanelShown()
    }

    fun hideResultPanels() {
        mNestedScrollViewPanel?.visibility = View.GONE
        mSearchDefaultHisResultLt?.visibility = View.GONE
        mFrameLayout?.visibility = View.GONE
    }

    fun showSearchLoading() {
        mBinding.loadingLayout.visibility = View.VISIBLE
        mBinding.loadingView.startLoading()
    }

    /**
     * INVISIBLE keeps the back view's space in the layout so the inputs do not shift.
     */
    fun setBackViewHidden(hide: Boolean) {
        if (mBackView != null) {
            if (hide) {
                mBackView!!.visibility = View.INVISIBLE
            } else {
                mBackView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the suggestion result frame and notifies the host; showResultFrameLayout does the same
     * without notifying.
     */
    fun showSearchResultPanel() {
        mNestedScrollViewPanel?.visibility = View.GONE
        mSearchDefaultHisResultLt?.visibility = View.GONE
        mFrameLayout?.visibility = View.VISIBLE
        mOnGetRoutePlanning?.onPanelShown()
    }

    fun hideHistoryHeader() {
        mBinding.historyHeader.visibility = View.GONE
    }

    /**
     * Toggles rather than shows the keyboard, so it hides the keyboard if it is already open.
     */
    fun toggleKeyboard() {
        if (mImm == null) {
            mImm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        mImm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Needs a non-null fragment because of the assertion, and commits the hide transaction
     * asynchronously.
     */
    fun hideFragment(fragment: PoiSearchResultFragment?) {
        val fragmentActivity = context as FragmentActivity
        val mFragmentManager = fragmentActivity.supportFragmentManager
        val transaction = mFragmentManager.beginTransaction()
        transaction.hide(fragment!!).commit()
    }

    /**
     * Posted so that it runs after the view is laid out. It focuses the start input if it is
     * empty, otherwise the destination if that is empty, and does nothing when both are set.
     */
    fun requestInitialFocus() {
        mStartLocationView?.post {
            if (mStartLocationView?.data == null) {
                mStartLocationView?.requestFocus()
            } else if (mTerminateLocationView?.data == null) {
                mTerminateLocationView?.requestFocus()
            }
        }
    }

    fun hideFrameLayout() {
        mFrameLayout?.visibility = View.GONE
    }

    fun hidePartHistoryPanel() {
        mBinding.historyPartContainer?.visibility = View.GONE
    }

    /**
     * Copies only the recognised keys and ignores the rest. A non-numeric "soc" throws inside the
     * loop, and because HashMap order is unspecified, which other keys were already applied when
     * that happens varies.
     */
    fun applyFilterParams(params: HashMap<String, String>) {
        try {
            for (entry in params.entries) {
                if (entry.key == "soc") {
                    routeSoc = entry.value.toFloat()
                }
                if (entry.key == "spare_soc") {
                    spareSoc = entry.value
                }
                if (entry.key == "target_soc") {
                    targetSoc = entry.value
                }
                if (entry.key == "avg_kilo_energy") {
                    avgKiloEnergy = entry.value
                }
                if (entry.key == "battery_cap") {
                    batteryCap = entry.value
                }
                if (entry.key == "tactics") {
                    tactics = entry.value
                }
                if (entry.key == "cs_charger_type_option") {
                    csShargerTypeOption = entry.value
                }
                if (entry.key == "resource_types") {
                    resourceTypes = entry.value
                }
                if (entry.key == "rated_output_voltage") {
                    maxVoltage = entry.value
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat283", e)
        }
    }

    fun hideSearchLoading() {
        mBinding.loadingLayout.visibility = View.GONE
        mBinding.loadingView.stopLoading()
    }

    /**
     * Creates the focus listener here, which is why the setup methods run after this. The
     * pass-point summary click reopens the editors and focuses the first point.
     */
    fun initListeners() {
        mPassPointDescContainer?.setOnClickListener(object :
            com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                showPassPointPanel()
                val childAt = mPassPointContainer?.getChildAt(0)
                if (childAt != null) {
                    (childAt as RoutePlanningPassPointItemView).passPointEditView.requestFocus()
                }
            }
        })
        mFocusChangeListener = OnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        mSwitchLocationView?.setOnClickListener(object :
            com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener() {
            // Focusing the switch view first takes focus off the inputs so their text is restored.
            // The inputs are then swapped, the pass points reversed, and the flow continues to the
            // next empty input or to planning.
            override fun onViewClick(view: View?) {
                view!!.requestFocus()
                mOnGetRoutePlanning!!.onEditFocused()
                swapLocations()
                swapPassPoints()
                focusNextEmptyInput()
            }
        })
        mAddPassPointView?.setOnClickListener(object :
            com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                if (mOnGetRoutePlanning != null) {
                    mOnGetRoutePlanning!!.onEditFocused()
                }
                // 最多三个途经点
                if (mPassPointContainer?.childCount == 3) {
                    return
                }
                showPassPointPanel()
                mPassPointDescContainer?.visibility = View.GONE
                mPassPointContainer?.visibility = View.VISIBLE
                addEmptyPassPoint()
                // The add button stays disabled once the third point exists, until a removal
                // re-enables it.
                if (mPassPointContainer?.childCount == 3) {
                    mAddPassPointView?.isEnabled = false
                }
                ScanChargingEvent.trackPassByAddClick()
            }
        })
        mBackView?.setOnClickListener { onBackClick(it) }
        mBinding.carInfoText?.setOnClickListener { onCarInfoViewClick(it) }
        mBinding.carInfoLayout?.setOnClickListener { onCarInfoClick(it) }
        mManager.addListener(object : SoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onKeyboardShown(height: Int) {
                onKeyboardOpened()
            }

            override fun onKeyboardHidden() {}
        })
        mBinding.routeSettingLayout?.setOnClickListener { mOnGetRoutePlanning?.onRouteSettingClick() }
        // Hides the keyboard when the history list scrolls further down, that is, when scrollY
        // grows.
        mSearchDefaultHisResultLt?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    hideKeyboard()
                }
            })
    }

    /**
     * Copies the destination's risk fields into mTermData and gives each saved pass point the risk
     * fields of any waypoint whose location string equals its own. Exceptions are reported.
     */
    fun updateRiskInfo(data: RoutePlanningData?) {
        try {
            val termData = mTermData
            termData?.riskLevel = data?.locations?.destination?.riskLevel
            termData?.riskLevelMessage = data?.locations?.destination?.riskLevelMessage
            termData?.riskMessageDetail = data?.locations?.destination?.riskMessageDetail
            val wayPoints = data?.locations?.wayPoints
            if (mPassDatas.isNotEmpty() && !wayPoints.isNullOrEmpty()) {
                for (passData in mPassDatas) {
                    for (waypoint in wayPoints) {
                        if (waypoint.location.equals(passData.location)) {
                            passData.riskLevel = waypoint.riskLevel
                            passData.riskMessageDetail = waypoint.riskMessageDetail
                            passData.riskLevelMessage = waypoint.riskLevelMessage
                        }
                    }
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat285", e)
        }
    }

    /**
     * Marks the state as not default and binds the full history. An empty list only hides the
     * header, while a non-empty one shows the history panel with its header.
     */
    @Synchronized
    fun showHistoryPanel() {
        isCurrentHisPanel = false
        poiSearchHistoryCardAdapter.BindHistorycardData(PoiSearchType.route_plan, false) { list: List<PoiLocalData>? ->
            if (list.isNullOrEmpty()) {
                hideHistoryHeader()
            } else {
                showDefaultHistory()
            }
        }
    }

    /**
     * Shows the default panel, hides the keyboard, marks the default state and reloads part
     * history.
     */
    fun restoreDefaultState() {
        showNestedScrollPanel()
        hideKeyboard()
        isCurrentHisPanel = true
        refreshPartHistory()
    }

    /**
     * Uses a row flexbox so keywords wrap. The spacing decoration is added only once, so repeated
     * dictionary emissions do not stack it, and each call installs a new adapter.
     */
    fun initHotRecycleview(recyclerView: RecyclerView, list: List<String>?) {
        recyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(0, 0, dp5 * 2, dp5 * 3, 0))
        }
        val adapter = DataBindRecycleViewAdapter()
        val items = list?.map { keyword ->
            HotItemViewHolder(keyword, this, R.layout.charging_pile_poi_hotsearch_item)
        }
        adapter.setItems(items)
        recyclerView.adapter = adapter
    }

    /**
     * Any suggestion emission ends the loading view. The searchText observer sets text on the
     * focused input with its watcher attached, so it starts a search, or opens history when the
     * text is empty.
     */
    fun initRoutePlaningSerachPopular() {
        val owner = context as LifecycleOwner
        mViewModel.suggestData.observe(owner, Observer {
            hideSearchLoading()
        })
        val owner1 = context as LifecycleOwner
        mViewModel.searchText.observe(owner1, Observer { s: String? ->
            if (mHasFocusEditText != null && mHasFocusEditText === mTerminateLocationView) {
                mTerminateLocationView?.setText(s)
            } else if (mHasFocusEditText != null && mHasFocusEditText === mStartLocationView) {
                mStartLocationView?.setText(s)
            } else {
                mHasFocusEditText?.setText(s)
            }
        })
        val owner2 = context as LifecycleOwner
        mViewModel.getConfigDictionary(PoiSearchType.route_plan).observe(owner2, Observer { list: List<String>? ->
            mBinding.hotSearchLayout.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            mBinding.hotSearchPartLayout.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            val recyclerView = mBinding.hotSearchRecycler
            initHotRecycleview(recyclerView, list)
            val partRecyclerView = mBinding.hotSearchPartRecycler
            initHotRecycleview(partRecyclerView, list)
        })
        // Initial visibility of both sections comes from the full recycler's current item count,
        // before the dictionary emits.
        mBinding.hotSearchLayout.visibility =
            if ((mBinding.hotSearchRecycler.adapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
        mBinding.hotSearchPartLayout.visibility =
            if ((mBinding.hotSearchRecycler.adapter?.itemCount ?: 0) <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Risk data and saved points are merged first. Empty endpoint locations are filled as
     * "lng,lat", and the host gets success and then finished. An exception is reported, and the
     * host then hears neither.
     */
    fun onRouteResult(data: RoutePlanningData) {
        try {
            val plans = data.plans
            updateRiskInfo(data)
            attachPoisToPlans(plans)
            mStartLocationView!!.isFocusableInTouchMode = true
            data.mOrigPoi = mStartLocationView?.data
            data.mDesPoi = mTerminateLocationView?.data
            if (data.mOrigPoi.location.isNullOrEmpty()) {
                data.mOrigPoi.location = "${data.mOrigPoi.lng},${data.mOrigPoi.lat}"
            }
            if (data.mDesPoi.location.isNullOrEmpty()) {
                data.mDesPoi.location = "${data.mDesPoi.lng},${data.mDesPoi.lat}"
            }
            if (mOnGetRoutePlanning != null) {
                mOnGetRoutePlanning?.onPlanningSuccess(data)
                mOnGetRoutePlanning?.onPlanningFinished()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat274", e)
        }
    }

    /**
     * Replaces the container's content with the single fragment instance on each call; failures
     * are reported.
     */
    fun showResultFragment() {
        try {
            if (mResultFragment == null) {
                mResultFragment = PoiSearchResultFragment.newInstance()
            }
            val fragmentActivity = context as FragmentActivity
            val mFragmentManager = fragmentActivity.supportFragmentManager
            val transaction = mFragmentManager.beginTransaction()
            val fragment = mResultFragment
            if (fragment != null) {
                transaction.replace(R.id.search_result_fragment, fragment).commit()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat275", e)
        }
    }

    /**
     * Shows the result panel, then either clears the text of a point whose data has _needPass set,
     * which opens history through the watcher, or searches the text.
     */
    fun searchOrClearText(view: View?, data: PoiSearchItemData?, text: String) {
        showSearchResultPanel()
        if (data != null && data._needPass) {
            (view as EditTextWithDataView).setText("")
        } else {
            searchRoute(text)
        }
    }

    /**
     * Sets data and text without detaching any watcher. In onFinishInflate it runs before the
     * watchers are attached, so restoring the endpoints starts no search there.
     */
    fun fillEndpoints() {
        val origData = mOrigData
        if (origData != null) {
            mStartLocationView?.setData(origData)
            mStartLocationView?.setText(mOrigData!!.poiName)
        }
        val termData = mTermData
        if (termData != null) {
            mTerminateLocationView?.setData(termData)
            mTerminateLocationView?.setText(mTermData!!.poiName)
        }
    }

    fun getOrigData(): PoiSearchItemData? {
        return mOrigData
    }

    fun getTermData(): PoiSearchItemData? {
        return mTermData
    }

    fun getPassPoint(): List<PoiSearchItemData>? {
        return mRoutePassPois
    }

    fun getRoutePlanningRequest(): RoutePlanningRequest? {
        return planningRequest
    }

    /**
     * Order of checks: reselecting the current point only rewrites it. A match with start or
     * destination in another input shows a toast, has_same_point when the focus is the other
     * endpoint and pass_point_equals_st for a pass point. A match with any pass point shows
     * has_same_pass_point or st_equals_pass_point. Only then is the point set. For example, with
     * the destination focused, choosing the start's point leaves everything unchanged.
     */
    fun onPoiSelected(poiItem: IPoiItem) {
        try {
            // Any other IPoiItem type makes the cast throw, and that is reported by the catch
            // below.
            val data = poiItem as PoiSearchItemData
            if (mHasFocusEditText != null) {
                val startData = mStartLocationView?.data
                val termData = mTerminateLocationView?.data
                val focusData = mHasFocusEditText!!.data
                val size = mPassPointList.size
                if (focusData != null && TextUtils.equals(focusData.id, data.id)) {
                    setEditData(mHasFocusEditText, focusData)
                    return
                }
                if (mHasFocusEditText !== mStartLocationView && startData != null && TextUtils.equals(data.id, startData.id)) {
                    val resId = if (mHasFocusEditText === mTerminateLocationView) R.string.has_same_point
                    else R.string.pass_point_equals_st
                    ToastUtil.showToast(context, resId)
                    return
                }
                if (mHasFocusEditText !== mTerminateLocationView && termData != null && TextUtils.equals(data.id, termData.id)) {
                    val resId = if (mHasFocusEditText === mStartLocationView) R.string.has_same_point
                    else R.string.pass_point_equals_st
                    ToastUtil.showToast(context, resId)
                    return
                }
                if (size > 0) {
                    for (item in mPassPointList) {
                        val passData = item.passPointEditView.data
                        if (passData == null || !TextUtils.equals(data.id, passData.id)) {
                            continue
                        }
                        val focused = mHasFocusEditText
                        val resId = if (focused !== mStartLocationView && focused !== mTerminateLocationView) R.string.has_same_pass_point
                        else R.string.st_equals_pass_point
                        ToastUtil.showToast(context, resId)
                        return
                    }
                }
                setEditData(mHasFocusEditText, data)
            } else {
                // With no target, focuses the first empty input and relies on the focus listener
                // to set mHasFocusEditText. When every input is filled, no input is focused,
                // setEditData gets null and does nothing, and the following call plans the route.
                val input = findEmptyInput()
                input?.requestFocus()
                setEditData(mHasFocusEditText, data)
                hideSearchLoading()
            }
            focusNextEmptyInput()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat276", e)
        }
    }

    /**
     * Binds the part history; an empty list hides its container and any entries show it.
     */
    fun loadPartHistory() {
        poiSearchPartHistoryCardAdapter.BindHistorycardData(PoiSearchType.route_plan, true) { list: List<PoiLocalData>? ->
            if (list.isNullOrEmpty()) {
                hidePartHistoryPanel()
            } else {
                showPartHistoryPanel()
            }
        }
    }

    /**
     * Applies the map, then builds the request like requestRoutePlanning, except that origin and
     * destination are set only when their inputs have data. The request is sent only when both end
     * up non-empty; any exception is reported.
     */
    fun planRoute(map: HashMap<String, String>?) {
        try {
            if (map != null) {
                applyFilterParams(map)
            }
            planningRequest = RoutePlanningRequest()
            val start = mStartLocationView!!
            setEditData(start, start.data)
            val term = mTerminateLocationView!!
            setEditData(term, term.data)
            buildArrivalList()
            val (first, second) = getRoutePassRequestParamte()
            mStartLocationView?.data?.let { planningRequest?.orig(getLocationForRequest(it)) }
            mStartLocationView?.data?.poiName?.let { planningRequest?.orig_poi(it) }
            mTerminateLocationView?.data?.let { planningRequest?.des(getLocationForRequest(it)) }
            planningRequest?.dest_poi(mTerminateLocationView?.data?.poiName)
            planningRequest?.waypoint_pois(second.toString())
            planningRequest?.waypoints(first.toString())
            planningRequest?.soc(routeSoc)
            planningRequest?.powerTypes(resourceTypes)
            planningRequest?.csChargerTypeOption(csShargerTypeOption)
            planningRequest?.tactics(tactics)
            planningRequest?.spareSoc(spareSoc)
            planningRequest?.targetSoc(targetSoc)
            planningRequest?.batteryCap(batteryCap)
            planningRequest?.avgKiloEnergy(avgKiloEnergy)
            planningRequest?.rated_output_voltage = maxVoltage
            if (!vehicleId.isNullOrEmpty()) {
                planningRequest?.vehicleId(vehicleId)
            }
            if (!specialOperatorId.isNullOrEmpty()) {
                planningRequest?.specialOperatorId(specialOperatorId)
            }
            if (!specialResourceType.isNullOrEmpty()) {
                planningRequest?.specialResourceType(specialResourceType)
            }
            // The map's keys are applied again, directly onto the request that was just built.
            if (map != null) {
                for (entry in map.entries) {
                    if (entry.key == "soc") {
                        routeSoc = entry.value.toFloat()
                        planningRequest?.soc(routeSoc)
                    }
                    if (entry.key == "spare_soc") {
                        spareSoc = entry.value
                        planningRequest?.spareSoc(spareSoc)
                    }
                    if (entry.key == "target_soc") {
                        targetSoc = entry.value
                        planningRequest?.targetSoc(targetSoc)
                    }
                    if (entry.key == "avg_kilo_energy") {
                        avgKiloEnergy = entry.value
                        planningRequest?.avgKiloEnergy(avgKiloEnergy)
                    }
                    if (entry.key == "battery_cap") {
                        batteryCap = entry.value
                        planningRequest?.batteryCap(batteryCap)
                    }
                    if (entry.key == "tactics") {
                        tactics = entry.value
                        planningRequest?.tactics(tactics)
                    }
                    if (entry.key == "cs_charger_type_option") {
                        csShargerTypeOption = entry.value
                        planningRequest?.csChargerTypeOption(csShargerTypeOption)
                    }
                    if (entry.key == "resource_types") {
                        resourceTypes = entry.value
                        planningRequest?.powerTypes(resourceTypes)
                    }
                }
            }
            if (!planningRequest?.orig.isNullOrEmpty() && !planningRequest?.dest.isNullOrEmpty()) {
                planningRequest?.build()?.let { fetchRoutePlanning(it) }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat278", e)
        }
    }

    /**
     * Runs when the layout inflater finishes inflating this view. The order matters: views are
     * bound first, mManager is created before initListeners uses it, endpoints are filled before
     * watchers exist, listeners are created before the inputs are wired, and the initial focus is
     * posted last.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        isEnabled = false
        val binding = mBinding
        mStartLocationView = binding.startLocation
        mTerminateLocationView = binding.terminateLocation
        mSwitchLocationView = binding.switchLocation
        mAddPassPointView = binding.addPassPoint
        mSearchDefaultHisResultLt = binding.searchResultScroll
        mFrameLayout = binding.searchResultFrame
        mNestedScrollViewPanel = binding.inactivePanel
        mPassPointDescContainer = binding.passPointDescContainer
        mPassPointDesc = binding.passPointDesc
        mIndicatorView = binding.indicator
        mBackView = binding.back
        mRouteLocationStartDividerView = binding.routeLocationStartDivider
        mPassPointContainer = binding.passPointContainer
        mPassPointContainer?.visibility = View.GONE
        mSwitchLocationView?.isFocusableInTouchMode = true
        mSwitchLocationView?.isFocusable = true
        mManager = SoftKeyBroadManager(mBinding.root)
        fillEndpoints()
        onInitView()
        onInitData()
        showResultFragment()
        loadCurrentCarInfo()
        initRoutePlaningSerachPopular()
        initListeners()
        setupStartEditText(mStartLocationView)
        setupTerminateEditText(mTerminateLocationView)
        requestInitialFocus()
    }

    /**
     * Uses non-null assertions on both endpoint data. It is reached from focusNextEmptyInput only
     * after findEmptyInput found every input filled. Text is restored from data before the
     * parameters are read.
     */
    fun requestRoutePlanning() {
        planningRequest = RoutePlanningRequest()
        val start = mStartLocationView!!
        setEditData(start, start.data)
        val term = mTerminateLocationView!!
        setEditData(term, term.data)
        buildArrivalList()
        val (first, second) = getRoutePassRequestParamte()
        try {
            planningRequest?.orig(getLocationForRequest(mStartLocationView!!.data))
            planningRequest?.des(getLocationForRequest(mTerminateLocationView!!.data))
            planningRequest?.orig_poi(mStartLocationView!!.data.poiName)
            planningRequest?.dest_poi(mTerminateLocationView!!.data.poiName)
            planningRequest?.waypoint_pois(second.toString())
            planningRequest?.waypoints(first.toString())
            planningRequest?.soc(routeSoc)
            planningRequest?.powerTypes(resourceTypes)
            planningRequest?.csChargerTypeOption(csShargerTypeOption)
            planningRequest?.tactics(tactics)
            planningRequest?.spareSoc(spareSoc)
            planningRequest?.targetSoc(targetSoc)
            planningRequest?.batteryCap(batteryCap)
            planningRequest?.avgKiloEnergy(avgKiloEnergy)
            planningRequest?.rated_output_voltage = maxVoltage
            if (!TextUtils.isEmpty(vehicleId)) {
                planningRequest?.vehicleId(vehicleId)
            }
            if (!TextUtils.isEmpty(specialOperatorId)) {
                planningRequest?.specialOperatorId(specialOperatorId)
            }
            if (!TextUtils.isEmpty(specialResourceType)) {
                planningRequest?.specialResourceType(specialResourceType)
            }
            fetchRoutePlanning(planningRequest!!.build())
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat279", e)
        }
    }

    fun addEmptyPassPoint(): RoutePlanningPassPointItemView? {
        return addPassPoint(null)
    }

    /**
     * Takes the current inputs as the saved route; called only after a successful response.
     */
    fun saveCurrentPois() {
        mOrigData = mStartLocationView!!.data
        mTermData = mTerminateLocationView!!.data
        val childCount = mPassPointContainer!!.childCount
        mPassDatas.clear()
        if (childCount != 0) {
            for (i in 0 until childCount) {
                val itemView = mPassPointContainer!!.getChildAt(i) as RoutePlanningPassPointItemView
                mPassDatas.add(itemView.passPointEditView.data)
            }
        }
    }

    /**
     * Restores the default battery capacity of "70".
     */
    fun resetBatteryCap() {
        batteryCap = "70"
    }

    fun setCityCode(cityCode: String?) {
        mCityCode = cityCode
    }

    /**
     * Sets the resource types to "CS|PS" for cars that support PS and "CS" otherwise. Without
     * route resource data, the previous operator and resource type are kept.
     */
    fun setHasVehiclePlanningParams(vehicle: UserCarInfo) {
        try {
            vehicleId = vehicle.vehicleId
            val routeResource = vehicle.routeResource
            if (routeResource != null) {
                specialOperatorId = routeResource.operatorId
                specialResourceType = routeResource.resourceType
            }
            resourceTypes = if (vehicle.isPsSupported) "CS|PS" else "CS"
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat280", e)
        }
    }

    /**
     * A rated capacity of 75 gives "75"; 0 or a null car keeps the previous value, and exceptions
     * are dropped without being reported.
     */
    fun setHeaderCarderPlanningParams(carInfo: UserCarInfo?) {
        try {
            if (carInfo != null && carInfo.ratedCapacityInKwh != 0) {
                batteryCap = Integer.toString(carInfo.ratedCapacityInKwh)
            }
        } catch (e: Exception) {
        }
    }

    fun setLocationStr(locationStr: String?) {
        mLocationStr = locationStr
    }

    /**
     * A null listener is ignored, so the current listener cannot be cleared this way.
     */
    fun setOnBackClickListener(listener: OnBackClickListener?) {
        if (listener != null) {
            mOnBackClickListener = listener
        }
    }

    /**
     * A null listener is accepted here, and every mOnGetRoutePlanning call that uses a safe call
     * then does nothing.
     */
    fun setOnGetRoutePlanning(listener: OnGetRoutePlanning?) {
        mOnGetRoutePlanning = listener
    }

    /**
     * Each selection is added to history and tracked, then dispatched by type. POI and resource
     * entries go to onPoiSelected, and a keyword becomes the focused input's text, which searches
     * it through the watcher.
     */
    fun setViewModel(model: PoiSearchResultViewModel?) {
        val owner = context as LifecycleOwner
        mViewModel.selectedData.observe(owner, Observer { data: PoiLocalData ->
            mViewModel.addHistory(context, data)
            mViewModel.trackPoiClick(context, data, PoiSearchParams().apply {
                poiSearchType = PoiSearchType.route_plan
            })
            when (data.type) {
                PoiLocalData.Type.poi -> {
                    data.getPoi()?.let { onPoiSelected(it) }
                }

                PoiLocalData.Type.res -> {
                    data.getRes()?.let { onPoiSelected(it) }
                }

                PoiLocalData.Type.key -> {
                    data.getKey()?.let { mHasFocusEditText?.setText(it) }
                }

                else -> {}
            }
        })
    }

    /**
     * Fills an empty origin location as "lng,lat", writes both inputs without searching, then
     * moves on, which plans the route at once if no input is empty.
     */
    fun setEndpoints(origData: PoiSearchItemData?, termData: PoiSearchItemData?) {
        mOrigData = origData
        if (origData != null && TextUtils.isEmpty(origData.location)) {
            mOrigData!!.location = "${mOrigData!!.lng},${mOrigData!!.lat}"
        }
        mTermData = termData
        setEditData(mStartLocationView, mOrigData)
        setEditData(mTerminateLocationView, mTermData)
        focusNextEmptyInput()
    }

    /**
     * Restores the default resource types of "CS".
     */
    fun resetResourceTypes() {
        resourceTypes = "CS"
    }

    /**
     * Every key except rated_output_voltage must be present. A missing key or a non-numeric soc
     * throws; the exception is reported and the fields assigned before it keep their new values.
     */
    fun setFilterData(filterdata: HashMap<String, String>, info: UserCarInfo?) {
        try {
            routeSoc = filterdata["soc"]!!.toFloat()
            tactics = filterdata["tactics"]!!
            resourceTypes = filterdata["resource_types"]!!
            spareSoc = filterdata["spare_soc"]!!
            targetSoc = filterdata["target_soc"]!!
            batteryCap = filterdata["battery_cap"]!!
            avgKiloEnergy = filterdata["avg_kilo_energy"]!!
            csShargerTypeOption = filterdata["cs_charger_type_option"]!!
            maxVoltage = filterdata["rated_output_voltage"]
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat282", e)
        }
    }

    /**
     * location 格式为 "lng,lat"
     */
    fun parseLatLng(location: String): LatLng {
        // Latitude is the second field, so "121.5,31.2" gives LatLng(31.2, 121.5).
        val list = location.split(",")
        return LatLng(list[1].toDouble(), list[0].toDouble())
    }

    /**
     * Full history panel with its header; notifies the host.
     */
    fun showDefaultHistory() {
        mNestedScrollViewPanel?.visibility = View.GONE
        mFrameLayout?.visibility = View.GONE
        mSearchDefaultHisResultLt?.visibility = View.VISIBLE
        mBinding.historyHeader.visibility = View.VISIBLE
        mOnGetRoutePlanning?.onPanelShown()
    }

    /**
     * Needs a non-null fragment because of the assertion, like hideFragment.
     */
    fun showFragment(fragment: PoiSearchResultFragment?) {
        val fragmentActivity = context as FragmentActivity
        val mFragmentManager = fragmentActivity.supportFragmentManager
        val transaction = mFragmentManager.beginTransaction()
        transaction.show(fragment!!).commit()
    }

    /**
     * Same panel switch as showSearchResultPanel, but the host is not notified.
     */
    fun showResultFrameLayout() {
        mNestedScrollViewPanel?.visibility = View.GONE
        mSearchDefaultHisResultLt?.visibility = View.GONE
        mFrameLayout?.visibility = View.VISIBLE
    }

    /**
     * Empty; onFinishInflate calls it, together with onInitView, after fillEndpoints.
     */
    fun onInitData() {}

    fun onInitView() {}

    /**
     * Called each time the keyboard manager reports the keyboard shown; it does nothing here.
     */
    fun onKeyboardOpened() {}
}
