/*
 * Holds a company's remittance details as four nullable strings and makes them Parcelable. A
 * Parcel is read back in sequence, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order; adding a field means changing both at the same position. Android uses
 * CREATOR to rebuild single instances and arrays.
 */
package com.nio.paymentsdk.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class TelegraphCompanyBean() : Parcelable {
    /**
     * 企业名称
     */
    var companyName: String? = null

    /**
     * 银行名称
     */
    var bankName: String? = null

    /**
     * 银行账号
     */
    var account: String? = null

    var remittanceAccountType: String? = null

    constructor(parcel: Parcel) : this() {
        companyName = parcel.readString()
        bankName = parcel.readString()
        account = parcel.readString()
        remittanceAccountType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(bankName)
        parcel.writeString(account)
        parcel.writeString(remittanceAccountType)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelegraphCompanyBean> {
        override fun createFromParcel(parcel: Parcel): TelegraphCompanyBean {
            return TelegraphCompanyBean(parcel)
        }

        override fun newArray(size: Int): Array<TelegraphCompanyBean?> {
            return arrayOfNulls(size)
        }
    }
}
