/*
 * Holds an invoice's serial number, title and tax code plus an integer type, and lets Android pass
 * it between components as a Parcelable. writeToParcel writes the three strings and then the int,
 * and the Parcel constructor reads them back in that same order. Any new field must therefore go
 * at the same position in both.
 */
package cn.com.evsano.chargingmap.data

import android.os.Parcel
import android.os.Parcelable

class PEInvoiceDataKt() : Parcelable {
    var serialNum: String? = ""  //流水号
    var title: String? = ""  //抬头名称
    var taxCode: String? = ""  //税号
    var type: Int? = 0

    constructor(parcel: Parcel) : this() {
        serialNum = parcel.readString()
        title = parcel.readString()
        taxCode = parcel.readString()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNum)
        parcel.writeString(title)
        parcel.writeString(taxCode)
        // A null type is written as 0, so it comes back from the Parcel as 0 rather than null.
        if(type == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(type!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PEInvoiceDataKt> {
        override fun createFromParcel(parcel: Parcel): PEInvoiceDataKt {
            return PEInvoiceDataKt(parcel)
        }

        override fun newArray(size: Int): Array<PEInvoiceDataKt?> {
            return arrayOfNulls(size)
        }
    }
}
