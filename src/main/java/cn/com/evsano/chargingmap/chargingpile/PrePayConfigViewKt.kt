/*
 * Shows the prepayment part of a charging screen: the user picks an amount from tags or types a
 * custom one, may add a product, and then starts a prepayment. onFinishInflate looks up the views
 * and wires the listeners. The host then feeds data through setPayProduct, setPrepayOption,
 * setHost, and either bindFilterData or setPayAmout. Every amount change goes through
 * setCurrentNumView, which keeps mCurrentNum and the "¥" label in step. The prepay button leads to
 * showPrepayDialog, which either shows the agreement dialog or calls mPayManage.startPrePay using
 * mCurrentNum, isCheckRadio, productInfo, pendingKey and payChannels.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.evsano.PEChargingPayManagerKt
import cn.com.evsano.chargingmap.adapter.ProductItemAdapter
import cn.com.evsano.chargingmap.data.MapResourceFilterData
import cn.com.evsano.chargingmap.data.MapResourceFilterItemData
import cn.com.evsano.chargingpile.AlertViewUtils
import cn.com.evsano.chargingpile.ui.TagFlowView
import cn.com.evsano.chargingpile.utils.LocationUtils
import cn.com.evsano.map.R

import com.alibaba.android.arouter.launcher.ARouter
import com.jaychang.st.SimpleText
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.CharSequenceManagerUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.Product
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.AssetUtil
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomHintDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnCancelClickListener
import com.nio.pe.niopower.niopowerlibrary.dialog.OnConfirmClickListener
import com.nio.pe.niopower.niopowerlibrary.util.MathUtil
import com.nio.pe.niopower.qos.TouchQos

/**
 * Every view field stays null until onFinishInflate runs, so callers must use this view only after
 * its layout has been inflated.
 */
class PrePayConfigViewKt : RelativeLayout {
    private var payChannels: List<PayChannel>? = null
    var productItemAdapter: ProductItemAdapter? = null
    val mPayManage = PEChargingPayManagerKt()

    var advertisementTextView: TextView? = null
    var mHelpText: TextView? = null
    var payViewTitle: TextView? = null
    var frozenText: TextView? = null
    var amountContainer: TagFlowView? = null
    var frozenContainer: LinearLayout? = null
    var dialogInfoTextView : View? = null
    var productList: RecyclerView? = null
    var mPrepayView: View? = null
    var noAlertNextTimeCheckbox: CheckBox? = null
    var mPrepayCountView: TextView? = null
    var mPrepayDesView: TextView? = null
    var mPrepayCalcelView: View? = null
    var mPrepayConfirmView: View? = null
    var mPrepaymentInputView: EditText? = null
    var mPrepaymentCustomViewContainer: View? = null
    var mCurrentTagView: TextView? = null
    var mShadowView: View? = null
    var mProductRadioButton : CheckBox? = null
    /**
     * The order key passed to startPrePay; while it is null, no prepayment is started from any
     * path.
     */
    private var pendingKey: String? = null
    var productInfo: Product? = null
    /**
     * Mirrors mProductRadioButton; while true, the displayed total and mCurrentNum include the
     * product's unit_price.
     */
    var isCheckRadio: Boolean = false
    /**
     * The amount in yuan. After setCurrentNumView it holds the displayed total, including the
     * product price when the product is ticked.
     */
    var mCurrentNum: Double = 0.0
    /**
     * The last tag chosen that is not the custom one. Cancelling the custom input reselects it.
     */
    var cacheView: TextView? = null
    var filterOptions: ArrayList<MapResourceFilterItemData>? = null
    var mItemData: MapResourceFilterItemData? = null
    var mPrePayDialogLayout = R.layout.parpay_agreement_dalog_layout
    var mChargingProduct: LinearLayout? = null
    var mChargingPrepayProduct: LinearLayout? = null
    var prePayDialogText: TextView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // A companion var, so all instances share it; by default the second filter option (index
        // 1) starts selected.
        var selectedIndex = 1
        var prefsName = "pay_agreemet_shared_preference"
        var prefsKey = "pay_agreemet_shared_preference_key"
    }

    fun setPayProduct(products : List<Product>?){
        try {
            // With null or empty products, both product rows are hidden and productInfo keeps its
            // earlier value.
            if (products.isNullOrEmpty()) {
                mChargingPrepayProduct?.visibility = View.GONE
                mChargingProduct?.visibility = View.GONE
                return
            }
            if (products.size > 0) {
                // Only the first product is used; its items fill the horizontal product list.
                productInfo = products[0]
                updateAdvertisement(true)
                productItemAdapter?.setNewData(productInfo?.productItems)
            } else {
                productInfo = null
                updateAdvertisement(false)
            }
        }catch (e: Exception){
            // Any failure is reported under this tag instead of being thrown to the caller.
            TouchQos.reportThrowable("cat235", e)
        }
    }

    fun setPayAmout(amount: Int) {
        // The amount arrives in cents: 1500 gives 15.0 yuan.
        mCurrentNum = amount / 100.0
        // A fixed amount replaces the selectable tags with the read-only frozen row;
        // bindFilterData later checks this GONE state and returns early.
        amountContainer?.visibility = View.GONE
        frozenContainer?.visibility = View.VISIBLE
        val amountText = AssetUtil.formatDouble(mCurrentNum)
        frozenText?.text = "¥ $amountText"
        mPrepayCountView?.text = "¥$amountText"
        // Replaces the listener set in onFinishInflate, so the selection checks are skipped and
        // the dialog opens directly.
        mPrepayView?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onViewClick(v : View?) {
                showPrepayDialog()
            }
        })
    }

    /**
     * pendingKey is stored before any retry, so a later showPrepayDialog uses the newest key. Bind
     * calls are re-posted until the shown container has a width.
     */
    fun bindFilterData(data: MapResourceFilterData, payKey: String?) {
        // Stored before the early returns, so even a skipped or deferred bind updates the key that
        // payment uses.
        pendingKey = payKey
        // A pre-frozen amount hides the tags (setPayAmout): the hidden row never gets a width
        if (amountContainer?.visibility == View.GONE) {
            return
        }
        // Tags are sized from the container width, so wait until it has been measured
        if (amountContainer == null || amountContainer?.measuredWidth == 0){
            // Re-posts itself until layout has run; a container that never gets a width keeps
            // re-posting.
            post{
                bindFilterData(data, payKey)
            }
            return
        }
        if (data.filterOptions != null && data.filterOptions.size > 0) {
            payViewTitle?.text = data.filterName
            filterOptions = data.filterOptions
            // Each option becomes one tag in the flow container, which keeps its data as the view
            // tag.
            for (i in 0 until filterOptions!!.size) {
                val filterItemData = filterOptions?.get(i)
                val tagView = createFilterTag(filterItemData!!, i)
                amountContainer?.addView(tagView)
                // Only the option at the shared selectedIndex is preselected; its tagId is read as
                // a yuan amount for mCurrentNum and the label.
                if (i == selectedIndex) {
                    amountContainer?.setSelectChildView(tagView)
                    cacheView = tagView
                    mItemData = tagView.tag as MapResourceFilterItemData?
                    mItemData?.tagId?.let { mCurrentNum = it.toDouble() }
                    setCurrentNumView(mItemData?.tagId)
                }
            }
        }
    }

    /**
     * Builds one amount tag sized to half the container width minus the margin, giving two tags
     * per row. Example: a width of 1000 px with a 15 px margin (7.5 dp at density 2) gives 485 px
     * per tag.
     */
    private fun createFilterTag(data: MapResourceFilterItemData, position: Int): TextView {
        val client = TextView(context)

        val paddingHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()
        val paddingVertical = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics).toInt()

        client.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        client.setTextColor(resources.getColorStateList(R.color.plan_header_item_color_selector))
        client.setBackgroundResource(R.drawable.feedback_tag_bg_selector)
        client.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        client.gravity = Gravity.CENTER
        client.maxLines = 1

        client.text = data.tagName
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, resources.displayMetrics)
        // The non-null assertion relies on bindFilterData having already checked that
        // amountContainer is non-null and measured.
        val itemWidth = amountContainer!!.measuredWidth / 2 - margin

        client.width = itemWidth.toInt()
        val paramsView = LayoutParams(itemWidth.toInt(), LayoutParams.WRAP_CONTENT)
        client.layoutParams = paramsView
        // The tag carries the option data; the click listener and bindFilterData read it back by
        // casting.
        client.tag = data

        return client
    }

    /**
     * Finds every child view and wires all listeners; the other methods depend on these lookups
     * having happened.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        payViewTitle = findViewById(R.id.prepay_desc)
        amountContainer = findViewById(R.id.prepay_item_container)
        frozenContainer = findViewById(R.id.prepay_frozen_container)
        frozenText = findViewById(R.id.prepay_frozen_amount)
        productList = findViewById(R.id.product_item_list)

        mPrepayView = findViewById(R.id.tv_charging_prepay)
        mPrepayCountView = findViewById(R.id.tv_charging_prepay_count)
        mChargingPrepayProduct = findViewById(R.id.lt_charging_prepay_product)
        mChargingProduct = findViewById(R.id.lt_product)
        mPrepayDesView = findViewById(R.id.tv_charging_prepay_des)

        mShadowView = findViewById(R.id.prepay_shadow)
        mPrepaymentInputView = findViewById(R.id.input_custom_prepayment)
        mPrepayCalcelView = findViewById(R.id.prepay_custom_cancel)
        mPrepayConfirmView = findViewById(R.id.prepay_custom_confirm)
        mPrepaymentCustomViewContainer = findViewById(R.id.prepayment_custom_input_container_view)
        mProductRadioButton = findViewById(R.id.rb_product)
        advertisementTextView = findViewById(R.id.advertisement)
        mHelpText = findViewById(R.id.help_text)

        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws with the drawable's own bounds.
        val drawable = ContextCompat.getDrawable(context, R.drawable.help_icon)!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mHelpText?.setCompoundDrawables(null, null, drawable, null)
        mHelpText?.compoundDrawablePadding = 8
        mHelpText?.text = "详情"

        // The pay manager needs the context here and the host Activity from setHost before
        // startPrePay can be used.
        mPayManage.context = context
        mPrepayView?.isEnabled = true

        // Ticking adds the product's unit_price to the total; unticking subtracts it. Example:
        // 50.0 plus 9.9 shows and stores 59.9, and unticking brings it back to 50.0.
        mProductRadioButton?.setOnCheckedChangeListener { _, isChecked ->
            try {
                isCheckRadio = isChecked
                if (isChecked) {
                    TrackerEvent.changescanprepaypageCommoditypurchaseClick(context, getTrackerEventGps())
                    productInfo?.apply {
                        val unitPrice = AssetUtil.formatDouble(unit_price)
                        // The sum is turned into a string because setCurrentNumView parses it back
                        // into mCurrentNum.
                        val totalPrice = unit_price.plus(mCurrentNum).toString()
                        setCurrentNumView(totalPrice)
                        mPrepayDesView?.text = "含附加商品${unitPrice}元"
                    }
                } else {
                    productInfo?.apply {
                        val unitPrice = unit_price
                        setCurrentNumView(mCurrentNum.minus(unitPrice).toString())
                        mPrepayDesView?.text = ""
                    }
                }
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat236", e)
            }
        }

        // Tapping the advertisement toggles the checkbox, which then runs the checked-change
        // listener above.
        advertisementTextView?.setOnClickListener{
            if (isCheckRadio) {
                isCheckRadio = false
                mProductRadioButton?.isChecked = isCheckRadio
            } else {
                isCheckRadio = true
                mProductRadioButton?.isChecked = isCheckRadio
            }
        }

        mPrepaymentInputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Caps typed amounts at 1000. Typing "1234" resets the field to "1000" with the cursor
            // at the end (position 4). Non-numeric or empty text parses as 0 and is left alone.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var value = 0
                try {
                    value = s.toString().toInt()
                } catch (e: Exception) { }

                if (s != null && value > 1000) {
                    // The setText call runs this watcher again with "1000", which is not above
                    // 1000, so it does not recurse further.
                    mPrepaymentInputView?.setText("1000")
                    mPrepaymentInputView?.setSelection(4)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Swallow clicks on the shadow so they don't reach the views below
        mShadowView?.setOnClickListener{
        }

        // Cancelling closes the custom panel and reselects the last fixed tag, but leaves
        // mCurrentNum unchanged.
        mPrepayCalcelView?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onViewClick(view: View?) {
                mShadowView?.visibility = GONE
                mPrepaymentCustomViewContainer?.visibility = View.GONE
                mPrepaymentInputView?.clearFocus()
                amountContainer?.setSelectChildView(cacheView)
                hideKeyboard()
            }
        })

        // Accepts the custom amount only when it is non-empty and at least 10. If the product is
        // ticked, the total shown includes unit_price. The tag is relabelled with the entered
        // amount.
        mPrepayConfirmView?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onViewClick(view: View?) {
                try {
                    val inputText = mPrepaymentInputView!!.text.toString()
                    if (TextUtils.isEmpty(inputText)) {
                        // This and the later toast use the clicked view's context; both leave the
                        // panel open so the user can correct the input.
                        ToastUtil.showToast(view!!.context, "请输入大于10的金额")
                        return
                    }

                    // A non-numeric input throws here, and the catch below reports it without
                    // closing the panel.
                    val inputAmount = inputText.toDouble()
                    if (inputAmount < 10){
                        ToastUtil.showToast(view!!.context, "请输入大于10的金额")
                        return
                    }

                    mCurrentNum = inputAmount
                    if (isCheckRadio && productInfo != null){
                        val prepayCount = inputText.toDouble()
                        productInfo?.apply {
                            val totalPrice = prepayCount.plus(unit_price)
                            setCurrentNumView(totalPrice.toString())
                        }
                    } else {
                        setCurrentNumView(inputText)
                    }

                    val tagText = "自定义：" + AssetUtil.formatDouble(inputAmount) + "元"
                    mCurrentTagView?.text = tagText

                    hideKeyboard()
                    mShadowView?.visibility = GONE
                    mPrepaymentCustomViewContainer?.visibility = View.GONE
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat237", e)
                }
            }
        })

        // Blocks payment until a tag is chosen. The custom tag also needs an amount of at least 10
        // before the dialog opens.
        mPrepayView?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onViewClick(view: View?) {
                if (mItemData == null) {
                    ToastUtil.showToast(view!!.context, "请选择预充值金额")
                    return
                }
                if ("custom" == mItemData!!.tagId && mCurrentNum < 10) {
                    ToastUtil.showToast(view!!.context, "请选择预充值金额")
                    return
                }
                showPrepayDialog()
            }
        })


        // Runs for each tag tap. The work happens only when the tapped tag ends up selected;
        // deselection is ignored.
        amountContainer?.setTagClicklistener(object : TagFlowView.OnTagClickListener{
            override fun onClick(mTl: View?) {
                mTl ?: return

                if (mTl.isSelected){
                    // mCurrentTagView tracks the tapped tag so that the custom confirm can change
                    // its label.
                    mItemData = mTl.tag as MapResourceFilterItemData?
                    mCurrentTagView = mTl as TextView
                    val isCustomPay = "custom" == mItemData!!.tagId

                    if (isCustomPay){
                        // Reopening the custom tag restores the amount typed earlier, formats it
                        // back into the field, and recomputes the total with or without the
                        // product.
                        val inputText = mPrepaymentInputView!!.text.toString()
                        if (inputText.isNotEmpty()) {
                            mCurrentNum = inputText.toDouble()
                            val cc = AssetUtil.formatDouble(mCurrentNum)
                            mPrepaymentInputView?.setText(cc.toString())
                            if (isCheckRadio && productInfo != null){
                                productInfo?.apply {
                                    val total = mCurrentNum.plus(unit_price)
                                    setCurrentNumView(total.toString())
                                }
                            } else {
                                setCurrentNumView(mCurrentNum.toString())
                            }

                        }
                        // The shadow sits under the panel and swallows clicks until the panel is
                        // closed.
                        mPrepaymentCustomViewContainer?.visibility = View.VISIBLE
                        mShadowView?.visibility = View.VISIBLE

                        // The cursor is moved to the end before focus and the keyboard, so typing
                        // appends to the restored amount.
                        mPrepaymentInputView?.setSelection(mPrepaymentInputView!!.text.length)
                        mPrepaymentInputView?.requestFocus()
                        showKeyboard()
                    } else {
                        // Only fixed tags become cacheView, so cancel never returns to the custom
                        // tag.
                        cacheView = mTl
                        if (isCheckRadio && productInfo != null && mItemData?.tagId != null){
                            productInfo?.apply {
                                // The tagId of a fixed option is a numeric yuan string; adding
                                // unit_price gives the displayed total.
                                val total = mItemData?.tagId!!.toDouble().plus(unit_price)
                                setCurrentNumView(total.toString())
                            }
                        } else {
                            setCurrentNumView(mItemData?.tagId)
                        }
                    }
                }
            }

            override fun onTagUnselect(mTl: View?) {
            }

        })

        // Builds up to three numbered help lines from productInfo: usage scope, validity in days
        // and description. A line whose value is null is left out, and the second line is added
        // whenever productInfo is non-null.
        mHelpText?.setOnClickListener{
            val contentView = AlertViewUtils.getLinkContentView(context)
            contentView.setLinkContentTitle("详情说明")
            // Clears earlier items first, because the content view is fetched again on each tap
            // and may still hold items.
            contentView.clearContent()

            val tv1 = TextView(context)
            val tv2 = TextView(context)
            val tv3 = TextView(context)

            if (productInfo != null && productInfo?.usageScope != null) {
                tv1.text = "1." + productInfo?.usageScope
                contentView.addItem(tv1)
            }

            productInfo?.apply {
                val expireDay = expireInDays
                tv2.text = "2.${productInfo?.expireInDays} 天内有效"
                contentView.addItem(tv2)
            }

            if (productInfo != null && productInfo?.description != null) {
                tv3.text = "3." + productInfo?.description
                contentView.addItem(tv3)
            }

            contentView.visibility = View.VISIBLE
        }

        // Product items scroll horizontally; the adapter starts with no data until setPayProduct
        // supplies it.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        productList?.layoutManager = layoutManager

        productItemAdapter =  ProductItemAdapter(R.layout.counpon_recycler_item, null)
        productList?.adapter = productItemAdapter
    }

    /**
     * Both product rows are shown only when asked and when productInfo has a positive unit_price
     * and a non-null id; otherwise both are hidden.
     */
    fun updateAdvertisement(hasAdvertisement : Boolean) {
        try {
            if (!hasAdvertisement || productInfo == null || productInfo!!.unit_price <= 0 || productInfo!!.id == null) {
                mChargingPrepayProduct?.visibility = View.GONE
                mChargingProduct?.visibility = View.GONE
            } else {
                mChargingPrepayProduct?.visibility = VISIBLE
                mChargingProduct?.visibility = VISIBLE
                productInfo?.advertisement?.apply {
                    val tv = findViewById<TextView>(R.id.advertisement)
                    // The advertisement marks highlighted words with "@"; highlightKeyword removes
                    // the marks and colours those words.
                    val s = highlightKeyword("@", this)
                    tv.text = s
                }
            }
        }catch (e : Exception){
            TouchQos.reportThrowable("cat238", e)
        }
    }

    /**
     * Returns true only when it actually closed a visible custom panel (and its shadow); returns
     * false when the panel was already hidden or missing.
     */
    fun hideCustomInputView() : Boolean {
        if (mPrepaymentCustomViewContainer == null){
            return false
        }

        return if (mPrepaymentCustomViewContainer!!.visibility == View.VISIBLE){
            mPrepaymentCustomViewContainer!!.visibility = View.GONE
            mShadowView?.visibility = GONE
            true
        } else {
            false
        }
    }

    /**
     * Returns "latitude,longitude" only if location updates start and a last location exists. If
     * updates cannot start it returns "". A missing location throws at the non-null assertion and
     * is caught, which also gives "".
     */
    fun getTrackerEventGps(): String {
        return try {
            var gps = ""
            if (LocationUtils.obtain(context).startLocationUpdates()) {
                gps = LocationUtils.obtain(context).lastLocation?.latitude.toString() + "," + LocationUtils.obtain(context).lastLocation!!.longitude
            }
            gps
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Flag 0 asks the input method to show without forcing it; this needs the input field to have
     * focus, which the tag listener requests just before.
     */
    fun showKeyboard() {
        val inputMethodManager : InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(mPrepaymentInputView, 0)
    }

    /**
     * The single place that sets both mCurrentNum and the "¥" label, so the two never disagree; a
     * null value changes neither.
     */
    fun setCurrentNumView(value: String?) {
        if (value == null) {
            return
        }

        // Throws on a non-numeric string, so callers pass only numeric text.
        mCurrentNum = value.toDouble()
        val s = AssetUtil.formatDouble(mCurrentNum)
        mPrepayCountView?.text = "¥$s"
    }

    fun setHost(host: AppCompatActivity) {
        mPayManage.host = host
    }

    fun setPrepayOption(payChannelList: List<PayChannel>) {
        this.payChannels = payChannelList
    }

    /**
     * Defaults to false, so the agreement dialog appears until the user confirms with "don't
     * remind me" ticked.
     */
    fun getPrePayAgreement(): Boolean {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(
            prefsKey, false
        )
    }

    /**
     * commit writes synchronously, so the flag is stored before any payment that follows.
     */
    fun setPrePayAgreement(isFormat: Boolean) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(
            prefsKey, isFormat
        ).commit()
    }

    /**
     * If the agreement was already accepted and saved, payment starts at once. Otherwise the
     * agreement dialog is shown, and payment starts from its confirm button. In both paths
     * payChannels, pendingKey and a convertible amount are all needed; if any is missing, nothing
     * happens.
     */
    fun showPrepayDialog() {
        if (getPrePayAgreement()) {
            if (payChannels == null) {
                return
            }

            // The cents come from mCurrentNum, which holds the displayed total at this point.
            val prepayCents = MathUtil.yuanToCents(mCurrentNum.toString())

            // With the product ticked and a non-empty product id, the product id and its price in
            // cents go along; otherwise the plain prepayment below is used.
            if (isCheckRadio){
                if (productInfo != null && !productInfo!!.id.isNullOrEmpty()){
                    val avdAmount = MathUtil.yuanToCents(productInfo!!.unit_price.toString())?.toInt() ?: 0
                    if (prepayCents != null && pendingKey != null) {
                        mPayManage.startPrePay(prepayCents, payChannels!!, productInfo?.id, avdAmount, pendingKey!!)
                    }
                    return
                }
            }

            if (prepayCents != null && pendingKey != null) {
                mPayManage.startPrePay(prepayCents, payChannels!!, null, 0, pendingKey!!)
            }
            return
        }

        // Inflated anew each time; prePayDialogText has to be assigned before clickableSpan is
        // read, because the span's click handlers attach to that view.
        dialogInfoTextView = View.inflate(context, mPrePayDialogLayout, null)
        noAlertNextTimeCheckbox = dialogInfoTextView?.findViewById(R.id.cb_no_alert_next_time)
        prePayDialogText = dialogInfoTextView?.findViewById(R.id.description)
        prePayDialogText!!.text = clickableSpan

        val dialog = CustomHintDialog(context)
        dialog.setTitleText("温馨提示")
            .setSize(100,300)
            .setCustomContent(dialogInfoTextView)
            .setCancelButton("", false,
                object : OnCancelClickListener {
                    override fun onCancelClick() {
                    }
                }
            )
            .setConfirmButton("同意"
                , true,
                object : OnConfirmClickListener {
                    // Saves whether the "don't remind me" box was ticked before paying; an
                    // unticked box keeps the dialog appearing next time.
                    override fun onConfirmClick() {
                        val checked = noAlertNextTimeCheckbox?.isChecked

                        if (checked != null) {
                            setPrePayAgreement(noAlertNextTimeCheckbox?.isChecked!!)
                        } else {
                            setPrePayAgreement(false)
                        }

                        if (payChannels != null) {
                            try {
                                val prepayCents = MathUtil.yuanToCents(mCurrentNum.toString())
                                if (isCheckRadio && productInfo != null){
                                    // A ticked product with an empty id falls back to a plain
                                    // prepayment without the product.
                                    if (productInfo?.id.isNullOrEmpty()){
                                        if (prepayCents != null && pendingKey != null) {
                                            mPayManage.startPrePay(prepayCents, payChannels!!, null, 0, pendingKey!!)
                                        }
                                        return
                                    }
                                    val avdAmount = MathUtil.yuanToCents(productInfo?.unit_price.toString())?.toInt() ?: 0
                                    if (prepayCents != null && pendingKey != null) {
                                        mPayManage.startPrePay(prepayCents, payChannels!!, productInfo?.id, avdAmount, pendingKey!!)
                                    }
                                }else{
                                    if (prepayCents != null && pendingKey != null) {
                                        mPayManage.startPrePay(prepayCents, payChannels!!, null, 0, pendingKey!!)
                                    }
                                }
                            } catch (e : Exception){
                                TouchQos.reportThrowable("cat233", e)
                            }
                        }
                    }
                })
            .show()
    }

    /**
     * Built again on every read. It casts context to Activity, so this view must sit inside an
     * Activity for the agreement links to work.
     */
    val clickableSpan: SimpleText
        get() {
            val pair = H5Link.chargingServicesProtocol()
            // Each link title falls back to a default when H5Link returns no pair, and its url is
            // then null.
            val title = pair?.second ?: "充电服务规则"
            val url = pair?.first

            val pair1 = H5Link.chargingRulesProtocol()
            val title1 = pair1?.second ?: "充值规则"
            val url1 = pair1?.first

            // Both titles go into the dialog string; each title wrapped in 《》 becomes a coloured
            // link that opens the agreement page.
            val s = context.getString(R.string.pre_pay_config_dialog, title, title1)
            val activity = context as Activity
            return SimpleText.from(s)
                .all("《" + title + "》")
                .textColor(R.color.common_btn_bg_color)
                .onClick(prePayDialogText
                ) { _: CharSequence?, _: com.jaychang.st.Range?, _: Any? ->
                    ARouter
                        .getInstance()
                        .build("/myinfo/agreement_info")
                        .withString("title", title)
                        .withString("url", url)
                        .navigation()
                    // Runs after navigation so the agreement page uses the popup enter animation.
                    activity.overridePendingTransition(
                        R.anim.activity_popup_enter_in,
                        R.anim.activity_popup_silent)
                }
                .all("《" + title1 + "》")
                .textColor(R.color.common_btn_bg_color)
                .onClick(prePayDialogText
                ) { _: CharSequence?, _: com.jaychang.st.Range?, _: Any? ->
                    ARouter
                        .getInstance()
                        .build("/myinfo/agreement_info")
                        .withString("title", title1)
                        .withString("url", url1)
                        .navigation()
                    activity.overridePendingTransition(
                        R.anim.activity_popup_enter_in,
                        R.anim.activity_popup_silent)
                }
        }

    // Highlights every odd segment between keyword markers and strips the "@" markers
    fun highlightKeyword(keyWord: String, desc: String): CharSequence? {
        try {
            // Example: "Buy @10@ get @5@" splits into ["Buy ", "10", " get ", "5", ""], and the
            // odd indices give the keys "10" and "5".
            val split = desc.split(keyWord)
            // Fewer than three pieces means fewer than two "@" marks, so nothing is highlighted
            // and only the marks are removed.
            if (split.size < 3) {
                return CharSequenceManagerUtil.replaceText(desc, "@", "")
            }

            val keys: MutableList<String> = ArrayList()
            for (i in split.indices) {
                if (i % 2 != 0) {
                    keys.add(split[i])
                }
            }

            val formatDesc = CharSequenceManagerUtil.replaceText(desc, "@", "")
            if (!formatDesc.isNullOrEmpty()){
                // Colours only the collected keys inside the text with the "@" marks removed.
                return CharSequenceManagerUtil.colorKeywordsOnly(formatDesc, keys, Color.parseColor("#ffbb2f"))
            }
            return desc
        } catch (e: java.lang.Exception) {
            TouchQos.reportThrowable("cat234", e)
        }

        return desc
    }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs the input field to be inflated; the window token picks which window's keyboard to
        // hide.
        inputMethodManager.hideSoftInputFromWindow(mPrepaymentInputView!!.windowToken, 0)
    }
}
