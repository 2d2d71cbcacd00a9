/*
 * Holds the state of an invoice application form, checks it, submits it and remembers the user's
 * last entries per account. Preference keys join an account prefix with a field name and either
 * the invoice type or the title type, so business and personal, paper and electronic entries are
 * stored apart. Choosing a title option through titleTypeId drives titleType, and while isBusiness
 * is observed each change reloads stored entries through initInputs. invoiceType likewise feeds
 * isPaper, isElectronic and the header text. Callers set invoiceType, call initInvoiceTitleType,
 * let the user edit, then call validate, saveInputs and issueInvoice.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.service.InvoiceRepository
import com.nio.pe.niopower.coremodel.invoice.InvoiceTitleType
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.StructAreaBean
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * obtain gives every caller with the same owner one shared instance, so several screens can edit
 * the same form state.
 */
class InvoiceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Computed once when the view model is built, so every prefixed key below belongs to the
     * account signed in at that moment. If reading the profile throws, the prefix has no account
     * part.
     */
    private val keyPrefix = "Invoice_" + loadProfileId()
    /**
     * Unlike the other keys it has no account prefix, so the remembered business or personal
     * choice is kept per invoice type only, not per account.
     */
    private val titleTypeKey = "invoiceTitleType"
    private val titleKey = keyPrefix + "invoicetitle"
    private val taxCodeKey = keyPrefix + "invoicetaxCode"
    private val userNameKey = keyPrefix + "userName"
    private val phoneNumberKey = keyPrefix + "phoneNumber"
    private val addressKey = keyPrefix + "address"
    private val cityKey = keyPrefix + "city"
    private val emailKey = keyPrefix + "emailAddress"
    private val companyAddressKey = keyPrefix + "company_adress"
    private val companyMobileKey = keyPrefix + "company_mobile"
    private val companyBankKey = keyPrefix + "company_bank"
    private val companyBankNoKey = keyPrefix + "company_bank_no"
    private val companyNotesKey = keyPrefix + "company_notes"

    /**
     * Any exception from the account lookup is caught here, so building the view model does not
     * fail when no user info is available.
     */
    private fun loadProfileId() = try {
        AccountManager.getInstance().userInfo.profileId
    } catch (e: Exception) {
        ""
    }

    var companyAddress = MutableLiveData<String>()
    var companyPhone = MutableLiveData<String>()
    var bankName = MutableLiveData<String>()
    var bankAccount = MutableLiveData<String>()
    var remark = MutableLiveData<String>()
    private val context = application.applicationContext

    /**
     * Falls back to the BUSINESS code when no title type is set yet. It is used for the mailing
     * and email keys, so a personal email and a business email are saved under different keys.
     */
    private fun appendTitleType(key: String): String {
        return key + (titleType.value?.type ?: InvoiceTitleType.BUSINESS.type)
    }

    /**
     * Falls back to the ELECTRONIC code while invoiceType is unset, so paper and electronic
     * entries for the same field never share a key.
     */
    private fun appendInvoiceType(key: String): String {
        return key + (invoiceType.value?.type ?: InvoiceType.ELECTRONIC.type)
    }

    // Reads the stored string for the key into the given LiveData
    private fun loadPreference(context: Context, key: String, liveData: MutableLiveData<String>?) {
        liveData?.let {
            viewModelScope.launch {
                // A missing key reads as an empty string, which replaces whatever text the field
                // held before.
                it.value = SharedPreferencesUtil.getNioSharedPreferences<String>(context, key).get("")
            }
        }
    }

    // Stores the value under the key unless it is null or empty
    private fun savePreference(context: Context, key: String, value: String?) {
        // Null or empty values are skipped, so clearing a field never erases its saved value, and
        // the old value comes back on the next load.
        if (!value.isNullOrEmpty()) {
            viewModelScope.launch {
                SharedPreferencesUtil.getNioSharedPreferences<String>(context, key).set(value)
            }
        }
    }

    /**
     * Must be set by the caller. It picks the key suffixes, the header text, the paper and
     * electronic flags, and which fields buildSubmitParams sends.
     */
    var invoiceType = MutableLiveData<InvoiceType>()

    var applyResponse = MutableLiveData<InvoiceOrderApplyResponseData>()
    /**
     * When this list yields order ids they are sent. applyResponse is used only when it yields
     * none.
     */
    var orderInfos = MutableLiveData<ArrayList<InvoiceOrderInfo>>()

    private val repository = InvoiceRepository()

    /**
     * A null or unknown type gives the generic header text.
     */
    var invoiceTypeTitle: LiveData<String> = invoiceType.map {
        when (it) {
            InvoiceType.PAPER -> "开具纸质发票"
            InvoiceType.ELECTRONIC -> "开具电子发票"
            else -> "开具发票"
        }
    }

    var isPaper: LiveData<Boolean> = invoiceType.map {
        it == InvoiceType.PAPER
    }

    var isElectronic: LiveData<Boolean> = invoiceType.map {
        it == InvoiceType.ELECTRONIC
    }

    /**
     * Holds the id of the selected option. Only R.id.enterprise means business; any other id gives
     * PERSONAL.
     */
    var titleTypeId = MutableLiveData<Int>()

    var titleType = titleTypeId.map {
        when (it) {
            R.id.enterprise -> InvoiceTitleType.BUSINESS
            else -> InvoiceTitleType.PERSONAL
        }
    }

    /**
     * The mapping calls initInputs each time titleType changes while it is observed, so switching
     * between enterprise and personal refills the fields saved for the new choice. By then
     * titleType already holds the new value.
     */
    var isBusiness = titleType.map {
        initInputs()
        it == InvoiceTitleType.BUSINESS
    }

    fun initInputs() {
        // The title key holds both the title type and the invoice type, so each of the four
        // combinations keeps its own title.
        loadPreference(context, appendInvoiceType(titleKey + titleType.value?.type), title)
        if (titleType.value == InvoiceTitleType.BUSINESS) {
            loadPreference(context, appendInvoiceType(taxCodeKey), taxCode)
            // The company fields are read directly rather than through loadPreference. They are
            // loaded only for business titles, so switching to personal leaves their old values in
            // place.
            companyAddress.value = SharedPreferencesUtil.getNioSharedPreferences<String>(context, appendInvoiceType(companyAddressKey))
                    .get("")
            companyPhone.value = SharedPreferencesUtil.getNioSharedPreferences<String>(context, appendInvoiceType(companyMobileKey))
                    .get("")
            bankName.value = SharedPreferencesUtil.getNioSharedPreferences<String>(context, appendInvoiceType(companyBankKey))
                    .get("")
            bankAccount.value = SharedPreferencesUtil.getNioSharedPreferences<String>(context, appendInvoiceType(companyBankNoKey))
                    .get("")
            remark.value = SharedPreferencesUtil.getNioSharedPreferences<String>(context, appendInvoiceType(companyNotesKey))
                    .get("")
        }

        if (isElectronic.value == true) {
            loadPreference(context, appendTitleType(emailKey), email)
        }

        // Mailing fields load whenever the invoice is not electronic, which includes an unset
        // invoiceType.
        if (isElectronic.value != true) {
            loadPreference(context, appendTitleType(userNameKey), name)
            loadPreference(context, appendTitleType(phoneNumberKey), phoneNumber)
            loadPreference(context, appendTitleType(addressKey), address)

            viewModelScope.launch {
                val preference = SharedPreferencesUtil.getNioSharedPreferences<StructAreaBean.District>(context, appendTitleType(cityKey))

                val default = StructAreaBean.District()

                val result = preference.get(default)

                // A result identical to the fresh default object counts as nothing stored and
                // becomes null, so districtText stays empty.
                district.value = if (result === default) null else result
            }
        }
    }

    /**
     * Clears the cached invoice info, then restores the remembered title choice for the current
     * invoice type. The default true picks enterprise on first use. The key depends on
     * invoiceType, so set it before calling.
     */
    fun initInvoiceTitleType() {
        viewModelScope.launch {
            clearEnterpriseInvoiceCache()
            val boolean = SharedPreferencesUtil.getNioSharedPreferences<Boolean>(
                context, appendInvoiceType(titleTypeKey)
            ).get(true)
            titleTypeId.value = if (boolean) R.id.enterprise else R.id.individual
        }
    }


    /**
     * 清除申请开票的企业及个人发票信息缓存
     */
    fun clearEnterpriseInvoiceCache() {
        // Each of the four cached entries is touched only when it is present.
        var persistenceManager = PersistenceManager(context)
        if (persistenceManager.enterprisePaperInvoiceInfo != null) {
            persistenceManager.removeEnterprisePaperInvoiceInfo(null)
        }

        if (persistenceManager.enterpriseElectronicInvoiceInfo != null) {
            persistenceManager.removeEnterpriseElectronicInvoiceInfo(null)
        }

        if (persistenceManager.personalElectronicInvoiceInfo != null) {
            persistenceManager.removePersonalElectronicInvoiceInfo(null)
        }

        if (persistenceManager.personalPaperInvoiceInfo != null) {
            persistenceManager.savePersonalPaperInvoiceInfo(null)
        }
    }


    //- title       抬头名称
    var title = MutableLiveData<String>()
    //- tax_code     纳税人识别号
    var taxCode = MutableLiveData<String>()
    //- name        纸质发票邮寄人姓名
    var name = MutableLiveData<String>()
    //- phone_number 纸质发票邮寄人电话
    var phoneNumber = MutableLiveData<String>()

    /**
     * Chosen from the area picker. Its zone_code is sent as region_code and is required for paper
     * invoices.
     */
    var district = MutableLiveData<StructAreaBean.District>()

    /**
     * Joins the province-city text with the district title; a null district gives null text.
     */
    var districtText = district.map {
        if (it != null) {
            it.provinceCityStr + it.title
        } else
            null
    }

    //- address     纸质发票邮寄人地址
    var address = MutableLiveData<String>()
    //- email       电子发票接收人邮箱
    var email = MutableLiveData<String>()

    var titleHint = titleType.map {
        when (it) {
            InvoiceTitleType.BUSINESS -> "请输入公司名称"
            else -> "请输入姓名"
        }
    }

    /**
     * Values may be null and are still put in the map. For example, orders 11 and 12 give "11,12".
     * With no order infos, invoices holding orders [1,2] and [3] give "1,2,3", and an invoice with
     * null orders adds "null". Business fields are sent only for business titles. Paper sends
     * region and mailing fields, electronic sends email, and any other type sends neither.
     */
    private fun buildSubmitParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["order_ids"] = orderInfos.value?.joinToString(",") {
            "${it.orderid}"
        }.let {
            if (it.isNullOrEmpty()) {
                applyResponse.value?.invoices?.joinToString(",") {
                    it.orders?.mapNotNull {
                        it.orderid
                    }?.joinToString(",") ?: "null"
                }
            } else
                it
        }
        params["invoice_type"] = invoiceType.value?.type
        params["title_type"] = titleType.value?.type
        params["title"] = title.value

        if (titleType.value == InvoiceTitleType.BUSINESS) {
            params["tax_code"] = taxCode.value
            params["title_tel"] = companyPhone.value
            params["title_address"] = companyAddress.value
            params["bank_name"] = bankName.value
            params["bank_account"] = bankAccount.value
            params["remark"] = remark.value
        }

        when (invoiceType.value) {
            InvoiceType.PAPER -> {
                params["region_code"] = district.value?.zone_code
                params["address"] = address.value
                params["name"] = name.value
                params["phone_number"] = phoneNumber.value
            }
            InvoiceType.ELECTRONIC -> {
                params["email"] = email.value
            }
            else -> {}
        }

        return params
    }

    /**
     * Parameters are built at call time, so edits made afterwards do not change the request. Each
     * call returns a new LiveData that gets the repository result when the coroutine finishes. The
     * work is cancelled if the view model is cleared.
     */
    fun issueInvoice(): MutableLiveData<Result<Map<String, String?>>> {
        val request = buildSubmitParams()
        val truely = MutableLiveData<Result<Map<String, String?>>>()
        viewModelScope.launch {
            truely.value = repository.issueInvoice(request)
        }
        return truely
    }

    fun saveInputs() {
        viewModelScope.launch {
            // Stored as a boolean under the key that initInvoiceTitleType reads, so the next visit
            // restores the same title option.
            val preference = SharedPreferencesUtil.getNioSharedPreferences<Boolean>(context, appendInvoiceType(titleTypeKey))
            preference.set(titleType.value == InvoiceTitleType.BUSINESS)
        }

        // Uses the same keys as initInputs, so saved values load back into the same fields.
        savePreference(context, appendInvoiceType(titleKey + titleType.value?.type), title.value)
        if (titleType.value == InvoiceTitleType.BUSINESS) {
            savePreference(context, appendInvoiceType(taxCodeKey), taxCode.value)
            savePreference(context, appendInvoiceType(companyAddressKey), companyAddress.value)
            savePreference(context, appendInvoiceType(companyMobileKey), companyPhone.value)
            savePreference(context, appendInvoiceType(companyBankKey), bankName.value)
            savePreference(context, appendInvoiceType(companyBankNoKey), bankAccount.value)
            savePreference(context, appendInvoiceType(companyNotesKey), remark.value)
        }

        // Mailing fields are saved only when isPaper is true, although initInputs loads them
        // whenever the invoice is not electronic.
        if (isPaper.value == true) {
            savePreference(context, appendTitleType(userNameKey), name.value)
            savePreference(context, appendTitleType(phoneNumberKey), phoneNumber.value)

            // With no district selected, the previously stored district is kept.
            district.value?.let {
                viewModelScope.launch {
                    val preference = SharedPreferencesUtil.getNioSharedPreferences<StructAreaBean.District>(context, appendTitleType(cityKey))
                    preference.set(it)
                }
            }
            savePreference(context, appendTitleType(addressKey), address.value)
        }

        if (isElectronic.value == true) {
            savePreference(context, appendTitleType(emailKey), email.value)
        }
    }

    /**
     * Returns a pair of a pass flag and a message, and the first rule that fails wins. Required
     * fields come first, then email format, then length limits, which apply whatever the title or
     * invoice type. For example, a 101-character title with everything else valid returns false
     * with the title-length message.
     */
    fun validate() = when {
        title.value.isNullOrEmpty() -> false to "请输入发票抬头"
        taxCode.value.isNullOrEmpty() && titleType.value == InvoiceTitleType.BUSINESS -> false to "请输入纳税人识别号"

        name.value.isNullOrEmpty() && isPaper.value == true -> false to "请输入收件人姓名"
        phoneNumber.value.isNullOrEmpty() && isPaper.value == true -> false to "请输入联系电话"
        district.value?.zone_code.isNullOrEmpty() && isPaper.value == true -> false to "请选择所在地区"
        address.value.isNullOrEmpty() && isPaper.value == true -> false to "请输入详细地址"

        email.value.isNullOrEmpty() && isElectronic.value == true -> false to "请输入邮箱地址"
        // The email is trimmed before matching, and a null email skips this check. It also runs
        // for paper invoices when an email is present.
        email.value?.let { Pattern.matches("^[a-z0-9A-Z]+[- | a-z0-9A-Z . _]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$", it.trim()) }
                ?.not() == true -> false to "邮箱格式不对"

        (title.value?.length ?: 0) > 100 -> false to "发票抬头限100字符"

        (taxCode.value?.length ?: 0) > 20 -> false to "纳税人识别号限20字符"

        (name.value?.length ?: 0) > 30 -> false to "收件人限30字符"
        (phoneNumber.value?.length ?: 0) > 11 -> false to "联系电话限11字符"
        (address.value?.length ?: 0) > 100 -> false to "详细地址限100字符"

        (email.value?.length ?: 0) > 100 -> false to "电子邮箱限100字符"

        (companyAddress.value?.length ?: 0) > 88 -> false to "公司地址限88字符"
        (companyPhone.value?.length ?: 0) > 11 -> false to "公司电话限11字符"
        (bankName.value?.length ?: 0) > 69 -> false to "公司开户行限69字符"
        (bankAccount.value?.length ?: 0) > 30 -> false to "开户行账户限30字符"
        (remark.value?.length ?: 0) > 100 -> false to "备注说明限100字符"
        else -> true to ("数据合法")
    }


    /**
     * Hands back the instance held in the owner's ViewModelStore and creates it on the first
     * request.
     */
    companion object {
        fun obtain(owner: ViewModelStoreOwner): InvoiceViewModel =
            ViewModelProvider(owner).get(InvoiceViewModel::class.java)
    }
}
