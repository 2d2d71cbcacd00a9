/*
 * Runs a keyword search screen that asks the view model for suggestions whenever the input text
 * changes, then acts on whichever suggestion the user picks. PoiSearchParams from the launching
 * intent supply the hint, search type, starting keyword, city and coordinates. The view model's
 * searchText LiveData writes text back into the input, and the TextWatcher turns each such change
 * into a requestData call. Picked poi, res and collect entries go back to the caller via setResult
 * and finish, while posts and users open community routes and keys refill the input. onCreate must
 * bind the layout before initView, which registers observers before seeding searchText; initData
 * runs last.
 */
package cn.com.evsano.chargingpile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityPoiSearchBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.chargingmap.routeplan.PoiSearchResultViewModel
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarCompat

@Route(path = "/chargingmap/poi_search")
class PoiSearchActivity : TransBaseActivity() {
    lateinit var bind: ActivityPoiSearchBinding


    companion object {
        const val KEY_POI_SEARCH_PARAM = "PARAMDATA"
        const val KEY_POI_RESULT_PARAM = "DATA"
        /**
         * Shared fallbacks that requestData uses only when the search params carry no city code or
         * coordinates; cityCode starts with a fixed default.
         */
        var latLonStr: String? = null
        var cityCode: String? = "310100"
        val hintTexts = "搜地点,搜资源、找帖子、找用户"

        @JvmField
        val RESULT_POI_SEARCH_CODE = 1
    }

    /**
     * Stays null unless the launch intent carries a PoiSearchParams extra, so every read goes
     * through a null-safe path.
     */
    private var searchParams: PoiSearchParams? = null

    val mViewModel by lazy {
        ViewModelProvider(this).get(PoiSearchResultViewModel::class.java)
    }

    private fun handlePoiData(data: PoiLocalData?) {
        // Tracking runs before the type check, so it is also called with null data, which then
        // falls into the empty else branch.
        mViewModel.trackPoiClick(this, data, searchParams)
        when (data?.type) {
            PoiLocalData.Type.poi,
            PoiLocalData.Type.res,
            PoiLocalData.Type.collect -> {
                val intent = Intent()
                intent.putExtra(KEY_POI_RESULT_PARAM, data)
                // The caller sees resultCode equal to RESULT_POI_SEARCH_CODE, with the selected
                // PoiLocalData under KEY_POI_RESULT_PARAM.
                setResult(RESULT_POI_SEARCH_CODE, intent)
                finish()
            }
            // Posts and users open another screen on top of this one, so this activity stays open
            // with no result set.
            PoiLocalData.Type.posts -> {
                data.getPost()?.let {
                    ARouter.getInstance().build("/community/post_detail")
                        .withString("postId", it.postId).navigation()
                }
            }
            PoiLocalData.Type.user -> {
                data.getUser()?.let {
                    ARouter.getInstance().build("/community/usercenter")
                        .withString("account_id", it.accountId).navigation()
                }
            }
            PoiLocalData.Type.key -> {
                data.getKey()?.let {
                    // The searchText observer copies the key into the input, and the TextWatcher
                    // then requests suggestions for it.
                    mViewModel.searchText.value = it
                }
            }
            else -> {}
        }
    }

    private fun hideKeyboard(view: View?) {
        // Focus is cleared before hiding the keyboard. A null view gives a null window token.
        bind.keyInput.clearFocus()
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //隐藏软键盘
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun handleSearchKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Key listeners get both DOWN and UP for one press, so acting only on UP handles each
        // press once. The method always returns false, so the EditText's own key handling still
        // runs.
        if (event?.action != KeyEvent.ACTION_UP) return false

        when (keyCode) {
            KeyEvent.KEYCODE_SEARCH -> {
                val params = searchParams
                // The search key acts only when params.iskey is set, and it searches the hint text
                // from the params rather than the typed text.
                if (params != null && params.iskey) {
                    requestData(params.hintText)
                    mViewModel.addHistoryByKey(this, params.hintText)
                    hideKeyboard(v)
                }
            }
            KeyEvent.KEYCODE_ENTER -> {
                val hintText = bind.keyInput.hint.toString()
                val text = bind.keyInput.text.toString()
                if (text.isNotEmpty()) {
                    requestData(text)
                    mViewModel.addHistoryByKey(this, text)
                    hideKeyboard(v)
                } else if (hintText.isNotEmpty()) {
                    mViewModel.addHistoryByKey(this, hintText)
                    requestData(hintText)
                    mViewModel.searchText.postValue(hintText)
                    hideKeyboard(v)
                } else {
                    // With both text and hint empty, an empty keyword is still requested and added
                    // to history.
                    requestData(text)
                    mViewModel.addHistoryByKey(this, text)
                    hideKeyboard(v)
                }
            }
        }
        return false
    }

    private fun initData() {
        val params = searchParams
        if (params != null) {
            // Only forum searches map to a config key. Other types get an empty key and keep the
            // hint taken from the params.
            val configKey = when (params.poiSearchType) {
                PoiSearchType.forum -> {
                    "pe_app_forum_search_box_display_text"
                }
                else -> ""
            }
            if (configKey.isNotEmpty()) {
                mViewModel.getConfigkey(configKey).observe(this) {
                    // A null or empty config value leaves the existing hint in place.
                    if (!it.isNullOrEmpty()) {
                        bind.keyInput.hint = it
                    }
                }
            }
        }
    }

    private fun clearSearchText() {
        mViewModel.searchText.value = ""
    }

    private fun handleBackClick() {
        onBackPressed()
    }

    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val mLeft: Int
            val mTop: Int
            val mRight: Int
            val mBottom: Int
            val l = intArrayOf(0, 0)
            // The window coordinates are compared directly with the event's x and y. Edges count
            // as outside: for a field at left 40 with width 200, mRight is 240, so a touch at x =
            // 240 returns true.
            v.getLocationInWindow(l) //获取当前控件在窗口中的位置
            mLeft = l[0] //当前控件左上角点的X轴坐标
            mTop = l[1] //当前控件左上角点的Y轴坐标
            mBottom = mTop + v.height //当前控件左下角点的Y轴坐标
            mRight = mLeft + v.width //当前控件右下角点的X轴坐标
            return (event.x <= mLeft || event.x >= mRight //点击X轴坐标在该控件左右两侧，返回真
                    || event.y <= mTop || event.y >= mBottom) //点击Y轴坐标在该控件上下两侧，返回真
        }
        // If the focused view is not an EditText, the keyboard is never hidden by a touch.
        return false
    }

    //Activity中点击事件的分发
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus //获取当前获得焦点的控件
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v) //收起键盘事件
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event)
    }

    fun initView() {
        // Any other extra type leaves searchParams null, which gives an empty hint, a null search
        // type and an empty starting keyword.
        val data = intent.getSerializableExtra(KEY_POI_SEARCH_PARAM)
        if (data is PoiSearchParams) {
            searchParams = data
        }

        val params = searchParams
        bind.keyInput.hint = params?.hintText ?: ""
        mViewModel.searchType.value = searchParams?.poiSearchType
        // afterTextChanged also fires for setText calls, so both typing and searchText updates
        // lead to a suggestion request.
        bind.keyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                requestData(text)
                bind.keyClearButton.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Keyword tracking happens only for non-empty text and only for the home_page and
                // forum types.
                if (text.isNotEmpty()) {
                    when (searchParams?.poiSearchType) {
                        PoiSearchType.home_page -> MapTrackEvent.sendSearchPageKeywordsInput(this@PoiSearchActivity,
                            text)
                        PoiSearchType.forum -> MapTrackEvent.sendCommunitySearchPageKeywordsInput(
                            this@PoiSearchActivity, text)
                        else -> {}
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        bind.keyInput.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            handleSearchKey(v, keyCode, event)
        }
        bind.keyClearButton.setOnClickListener {
            clearSearchText()
        }
        bind.keyInput.requestFocus()

        mViewModel.lastSearchText.observe(this) {
            if (it != null) {
                when (searchParams?.poiSearchType) {
                    PoiSearchType.forum -> MapTrackEvent.sendCommunityPageSearchPageHotSearchClick(
                        this,
                        it)
                    PoiSearchType.home_page -> MapTrackEvent.sendSearchPageHotSearchClick(this, it)
                    else -> {}
                }
            }
        }
        mViewModel.searchText.observe(this) {
            val key = it ?: ""
            bind.keyInput.setText(key)
            // Moves the cursor to the end of the text that was just set.
            bind.keyInput.setSelection(key.length)
        }
        mViewModel.selectedData.observe(this) {
            handlePoiData(it)
        }
        // Set after the observers are registered, so the observer fills the input and the watcher
        // issues the first request.
        mViewModel.searchText.value = searchParams?.searchKey ?: ""
        bind.cancelText.setOnClickListener {
            handleBackClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind is lateinit, so it must be assigned here before initView and initData read it.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_poi_search)
        initView()
        initData()
    }

    fun requestData(key: String) {
        // Values from the params take precedence, and the companion fallbacks are used only when a
        // value is null.
        val cityCode = searchParams?.mCurrentCityCode ?: PoiSearchActivity.cityCode
        val latLonStr = searchParams?.mCurrentLatLonStr ?: PoiSearchActivity.latLonStr
        mViewModel.getPoiSuggest(cityCode, key, latLonStr, false, false)
    }

    override fun statusBarSetting() {
        mEnableFitWindowSystem = true
        mEnableStatusBarDarkText = true
        // Sets the status bar colour to white through the StatusBarCompat helper.
        StatusBarCompat.setStatusBarColor(window, Color.WHITE)
    }

}
