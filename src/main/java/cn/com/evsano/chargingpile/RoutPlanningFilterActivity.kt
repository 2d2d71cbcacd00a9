/*
 * Lets the user pick route-planning filters and returns the choices to the screen that started it.
 * Options come in from the intent or from stored preferences and are loaded into the view model.
 * Observers on the view model's LiveData lists build tag views in four containers. Tag clicks pass
 * the `MapResourceFilterItemData` stored in each view's tag back to the view model. On confirm,
 * the activity builds the request options and params, stores or removes them in shared preferences
 * according to `keepMyChoice`, and returns them as result extras. A custom battery capacity is
 * typed into a popup, and an unconfirmed `"-1"` entry is dropped when that popup closes or the
 * keyboard hides.
 */
package cn.com.evsano.chargingpile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingmap.data.MapResourceFilterItemData
import cn.com.evsano.chargingpile.ui.TagFlowView
import cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.RoutePlanningFilterActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.widget.GroupTagFlowView
import com.nio.pe.niopower.niopowerlibrary.keyboard.SoftKeyBroadManager

/**
 * The ARouter path lets other modules open this screen by path rather than by class.
 */
@Route(path = "/chargingmap/route_planning_filter")
class RoutPlanningFilterActivity : TransBaseActivity() {
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Assigned in `onCreate` before any other method runs; any earlier access throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: RoutePlanningFilterActivityBinding
    private lateinit var viewModel: RoutPlanningFilterActivityViewModel

    /**
     * Extra keys shared with callers: the incoming options and car info are read with
     * `filterOptionKey` and `userCarKey`, and the result is written with `filterKey` and
     * `filterOptionKey`.
     */
    companion object {
        var filterRequestCode = 111
        var filterOptionRequestCode = 112
        var userCarKey = "vehicle"
        val filterKey = "filter"
        var filterOptionKey = "filter_option"
    }

    /**
     * Each observer creates one of these per item. The color state list and background selector
     * restyle the tag whenever its `isSelected` changes, so setting that flag is enough to show
     * selection.
     */
    fun generateOptionView(): TextView {
        val optionView = TextView(this@RoutPlanningFilterActivity)
        optionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        optionView.setTextColor(resources.getColorStateList(R.color.plan_header_item_color_selector))
        optionView.setBackgroundResource(R.drawable.feedback_tag_bg_selector)
        optionView.minWidth = resources.getDimensionPixelSize(R.dimen.map_resource_filter_tag_min_width)
        val hPadding = resources.getDimensionPixelSize(R.dimen.map_resource_filter_tag_left_padding)
        val topPadding = resources.getDimensionPixelSize(R.dimen.map_resource_filter_tag_top_padding)
        optionView.setPadding(hPadding, topPadding, hPadding, topPadding)
        optionView.gravity = Gravity.CENTER
        return optionView
    }

    /**
     * Chooses the starting state from two sources: options passed in the intent and options stored
     * locally. Intent options win, and the boolean tells the view model whether stored options
     * also exist. With no intent options, stored options are restored. With neither, everything is
     * reset. For example, an empty intent map plus a saved option leads to
     * `iniStoreViewModelValue`. A missing extra becomes an empty map, but an extra of another
     * `Serializable` type fails the cast.
     */
    fun initData() {
        val data = intent.getSerializableExtra(filterOptionKey)
                ?: hashMapOf<String, String>()
        val tempOptionMap: HashMap<String, String> = data as HashMap<String, String>
        val localFilterOption = SharedPreferencesUtil.getRoutePlanningFilterOption(this)
        // Car info is optional, and `userCarInfo` is only set when the extra is present.
        if (intent.getSerializableExtra(userCarKey) != null) {
            viewModel.userCarInfo.value = intent.getSerializableExtra(userCarKey) as UserCarInfo
        }
        if (tempOptionMap.isNotEmpty() && localFilterOption != null) {
            viewModel.initCurrentOption(tempOptionMap, true)
        } else if (tempOptionMap.isNotEmpty() && localFilterOption == null) {
            viewModel.initCurrentOption(tempOptionMap, false)
        } else if (tempOptionMap.isEmpty() && localFilterOption != null) {
            viewModel.iniStoreViewModelValue(localFilterOption)
        } else if (tempOptionMap.isEmpty() && localFilterOption == null) {
            viewModel.resetAll()
        }
    }

    /**
     * Order matters: the binding and view model must exist before `initData` fills the view model.
     * Observers registered afterwards still get the latest LiveData values once the activity is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.route_planning_filter_activity)
        viewModel = ViewModelProvider(this).get(RoutPlanningFilterActivityViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initData()
        initView()
        observeModelData()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        // Returning false leaves the touch unconsumed, so the seek bar still handles the drag. The
        // tracking event fires only when the finger lifts.
        binding.seekBar4.setOnTouchListener {_, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                TrackerEvent.sendEvent(this,
                        "RoutemapPage_BeginMileage_Drag")
            }
            false
        }
        binding.navigationBar.setBackIcon(com.nio.pe.niopower.commonbusiness.R.drawable.niopower_close)
        binding.navigationBar.setOptText("重置")
        binding.navigationBar.setOptTextVisibility(true)
        // Back closes the screen without calling `setResult`, so the caller gets the default
        // cancelled result and no filter extras. The override swaps in the popup exit animation.
        binding.navigationBar.setBackListener {
            onBackPressed()
            viewModel.buildRequestOptions()
            viewModel.buildRequestParams()
            overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
        }
        // Clearing all four containers first is needed because the tactics and resource-type
        // observers only append views. Without it, republished lists from `resetToDefault` would
        // duplicate tags.
        binding.navigationBar.setOptTextListener { _ ->
            MapTrackEvent.sendRoutePlanningRouteResetClick(this@RoutPlanningFilterActivity)
            binding.filterPathContainer.removeAllViews()
            binding.filterPathResource.removeAllViews()
            binding.maxVoltageContainer.removeAllViews()
            binding.filterPowerFull.removeAllViews()
            viewModel.resetToDefault()
        }
        binding.tvPowerReset.setOnClickListener { viewModel.resetSoc() }
        binding.tvContinuationReset.setOnClickListener { viewModel.resetAvgKiloEnergy() }
        binding.closeIcon.setOnClickListener { _ -> viewModel.toggleKeepMyChoice() }
        // `keepMyChoice` must already hold a value, because `!!` throws on null. With it true,
        // both objects are saved for the next visit through `initData`; with it false, any saved
        // copies are removed. Either way, the same objects are returned to the caller under
        // `filterKey` and `filterOptionKey`.
        binding.confirm.setOnClickListener { _ ->
            val filterOption = viewModel.buildRequestOptions()
            val requestParams = viewModel.buildRequestParams()
            MapTrackEvent.sendRoutePlanningRouteSettingConfirmClick(
                    this@RoutPlanningFilterActivity,
                    RoutePlanEvent().initByViewModel(requestParams)
            )

            if (viewModel.keepMyChoice.value!!) {
                SharedPreferencesUtil.storeRoutePlanningFilter(this@RoutPlanningFilterActivity, filterOption)
                SharedPreferencesUtil.storeRoutePlanningFilterOption(this@RoutPlanningFilterActivity, requestParams)
            } else {
                SharedPreferencesUtil.removeRoutePlanningFilter(this@RoutPlanningFilterActivity)
                SharedPreferencesUtil.removeRoutePlanningFilterOption(this@RoutPlanningFilterActivity)
            }
            val intent = Intent()
            intent.putExtra(filterKey, filterOption)
            intent.putExtra(filterOptionKey, requestParams)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Each tag's `view.tag` was set by the tactics observer, so the cast holds for views built
        // there. `onTagReselected` flips the view's selected state.
        binding.filterPathContainer.setTagClicklistener(object: GroupTagFlowView.OnTagClickListener {
            override fun onClick(view: View?) {
                routemapPageFilterClick()
                if (view == null)  return
                val data = view.tag as MapResourceFilterItemData
                viewModel.selectTactics(data)
            }

            override fun onTagReselected(view: View?) {
                view?.let { it.isSelected = !it.isSelected }
            }
        })

        binding.maxVoltageContainer.setTagClicklistener(object: GroupTagFlowView.OnTagClickListener {
            override fun onClick(view: View?) {
                routemapPageFilterClick()
                if (view == null)  return
                val data = view.tag as MapResourceFilterItemData
                viewModel.selectVoltage(data)
            }

            override fun onTagReselected(view: View?) {
                view?.let { it.isSelected = !it.isSelected }
            }
        })

        // This listener keeps at least one resource type selected. If a click deselects the only
        // selected tag, the view is re-selected and a toast is shown. Otherwise the item's
        // `isRecord` mirrors the view state. The voltage group is shown only while the item with
        // tagId `"has_dc"` is recorded.
        binding.filterPathResource.setTagClicklistener(object: TagFlowView.OnTagClickListener {
            override fun onClick(view: View?) {
                routemapPageFilterClick()
                if (view == null)  return
                val data: MapResourceFilterItemData = view.tag as MapResourceFilterItemData
                if (!view.isSelected && viewModel.isSingleTagSelected(data)) {
                    view.isSelected = !view.isSelected
                    ToastUtil.showToast("至少选择一项")
                    return
                }
                data.isRecord = view.isSelected
                viewModel.selectResourceType(data)
                binding.maxVoltageGroup.visibility =
                        if (viewModel.resourceTypes.value?.find{it.tagId == "has_dc"}?.isRecord == true) View.VISIBLE else View.GONE
            }

            override fun onTagUnselect(view: View?) {
                view?.let { it.isSelected = !it.isSelected }
            }
        })

        // A custom tag opens the capacity popup instead of toggling. Preset tags copy their view
        // selection into `isRecord` before `selectBatteryCap`.
        binding.filterPowerFull.setTagClicklistener(object: GroupTagFlowView.OnTagClickListener {
            override fun onClick(view: View?) {
                routemapPageFilterClick()
                if (view == null)  return
                val data = view.tag as MapResourceFilterItemData
                if (data.isCustom) {
                    showKeyboardTopPopupWindow(0, 0, data)
                } else {
                    data.isRecord = view.isSelected
                    viewModel.selectBatteryCap(data)
                }
            }

            override fun onTagReselected(view: View?) {
                view?.let { it.isSelected = !it.isSelected }
            }
        })

        // Watches the content layout for keyboard show and hide. Only hiding is handled, and it
        // closes the popup that `popupWindow` holds.
        val manager = SoftKeyBroadManager(binding.contentLayout)
        manager.addListener(object : SoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onKeyboardShown(height: Int) {}
            override fun onKeyboardHidden() {
                // An unconfirmed custom capacity entry ("-1") is dropped when the keyboard closes
                val containsKeyBoardItem = viewModel.batteryCap.value!!.any{ it.tagId == "-1" }
                // `batteryCap` must be non-null here, because of `!!`. The reset runs only while
                // the popup is showing, so a confirmed value has already replaced the `"-1"`
                // entry.
                if ( popupWindow != null && popupWindow!!.isShowing && containsKeyBoardItem) {
                    binding.filterPowerFull.removeAllViews()
                    viewModel.resetBatteryCapOptions()
                }
                popupWindow?.dismiss()
            }

        })
    }

    /**
     * The tactics, voltage and battery observers also add initially selected views to the
     * container's selected-children list, so the container knows the current choice without a
     * click. The resource-type container gets no such registration.
     */
    fun observeModelData() {
        viewModel.tactics.observe(this, Observer {dataList ->
            for (data in dataList) {
                val optionView = generateOptionView()
                optionView.isSelected = data.isRecord
                optionView.tag = data
                optionView.text = data.tagName
                binding.filterPathContainer.addView(optionView)
                if (optionView.isSelected) {
                    binding.filterPathContainer.getSelectedChildView()!!.add(optionView)
                }
            }
        })

        // This observer clears its container on every emission, so a republished list replaces the
        // tags rather than adding to them.
        viewModel.voltage.observe(this, Observer { dataList ->
            binding.maxVoltageContainer.removeAllViews()
            for (data in dataList) {
                val optionView = generateOptionView()
                optionView.isSelected = data.isRecord
                optionView.tag = data
                optionView.text = data.tagName
                binding.maxVoltageContainer.addView(optionView)
                if (optionView.isSelected) {
                    binding.maxVoltageContainer.getSelectedChildView()!!.add(optionView)
                }
            }
        })
        // This observer does not clear its container, which is why the reset handler removes these
        // views itself. Visibility of the voltage group follows the `"has_dc"` rule used on click.
        viewModel.resourceTypes.observe(this, Observer { resourceData ->
            for (data in resourceData) {
                val optionView = generateOptionView()
                optionView.isSelected = data.isRecord
                optionView.tag = data
                optionView.text = data.tagName
                binding.filterPathResource.addView(optionView)
            }
            binding.maxVoltageGroup.visibility =
                    if (resourceData.find{it.tagId == "has_dc"}?.isRecord == true) View.VISIBLE else View.GONE
        })

        // Clearing on each emission lets `applyCustomCapacity` and `resetBatteryCapOptions` redraw
        // the capacity tags from the new list.
        viewModel.batteryCap.observe(this, Observer { dataList ->
            binding.filterPowerFull.removeAllViews()
            for (data in dataList) {
                val optionView = generateOptionView()
                optionView.isSelected = data.isRecord
                optionView.tag = data
                optionView.text = data.tagName
                binding.filterPowerFull.addView(optionView)
                if (optionView.isSelected) {
                    binding.filterPowerFull.getSelectedChildView()?.add(optionView)
                }
            }
        })

    }

    /**
     * The same tracking event is shared by all four tag containers.
     */
    fun routemapPageFilterClick() {
        TrackerEvent.sendEvent(this, "RoutemapPage_Filter_Click")
    }

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
            // `toggleSoftInput` shows the keyboard when it is hidden and hides it when it is
            // shown.
            toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Replaced each time the popup opens. The keyboard listener and the popup's own buttons act on
     * whichever window was created last.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 展示键盘
     */
    fun showKeyboardTopPopupWindow(mPopupRootViewTop: Int, xoff: Int, selectTag: MapResourceFilterItemData) {
        val contentView = layoutInflater.inflate(R.layout.input_text_view, null)
        val editText = contentView.findViewById<EditText>(R.id.input_edit_text)
        val close = contentView.findViewById<View>(R.id.close_icon)
        val confirm = contentView.findViewById<View>(R.id.confirm)
        editText.requestFocus()
        // A tag holding an earlier custom value is prefilled with the cursor at the end.
        // `customCapacity` is seeded too, so confirming without editing keeps that value.
        if (selectTag.tagId != "-1") {
            editText.setText(selectTag.tagId)
            editText.setSelection(selectTag.tagId.length)
            viewModel.customCapacity.value = selectTag.tagId
        }

        editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editTextView: Editable?) {
                // Only an input of exactly `"0"` is rejected. Clearing it fires `onTextChanged`
                // again, which sets `customCapacity` to an empty string.
                if (editTextView.toString().startsWith("0") && editTextView.toString() == "0") {
                    ToastUtil.showToast("满电电量需大于0哦~")
                    editTextView!!.clear()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.customCapacity.value = s.toString()
            }
        })
        // Closing a fresh `"-1"` entry discards it by rebuilding the preset options. An existing
        // custom tag is left as it was.
        close.setOnClickListener {
            if (selectTag.tagId == "-1") {
                binding.filterPowerFull.removeAllViews()
                viewModel.resetBatteryCapOptions()
            }
            popupWindow!!.dismiss()
        }
        // An empty or null capacity shows a toast and keeps the popup open. Otherwise the view
        // model applies the value, and the battery observer redraws the tags.
        confirm.setOnClickListener {
            if (viewModel.customCapacity.value == null || viewModel.customCapacity.value!!.isEmpty())
                ToastUtil.showToast("请输入满电电量") else {
                binding.filterPowerFull.removeAllViews()
                viewModel.applyCustomCapacity()
                popupWindow!!.dismiss()
            }
        }
        // The `true` focusable flag lets the `EditText` receive keyboard input.
        // `INPUT_METHOD_NEEDED` and `SOFT_INPUT_ADJUST_RESIZE` place the popup above the keyboard
        // rather than under it.
        popupWindow = PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow!!.showAtLocation(binding.contentLayout, Gravity.BOTTOM, mPopupRootViewTop, xoff)
        // Dimming to 0.7 is undone by the dismiss listener, whichever path closes the popup.
        popupWindow!!.setOnDismissListener { setWindowBackgroundAlpha(1f) }
        setWindowBackgroundAlpha(0.7f)
        // The 100 ms delay gives the popup time to attach before the keyboard is requested. The
        // `isDestroyed` check skips the request if the activity has gone in the meantime.
        editText.postDelayed({
            if (!isDestroyed) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(editText, 0)
            }
        }, 100)
    }

    /**
     * Alpha applies to the whole activity window, not just its background. Any failure is printed
     * and swallowed, so dimming never interrupts the popup flow.
     */
    private fun setWindowBackgroundAlpha(alpha: Float) {
        try {
            val layoutParams = window.attributes
            layoutParams.alpha = alpha
            window.attributes = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
