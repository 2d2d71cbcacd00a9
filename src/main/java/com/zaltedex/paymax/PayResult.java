/*
 * A `Parcelable` value describing a payment outcome: code, channel, channel code, description,
 * error message, amount, query flag and a `TelegraphCompanyBean`. The `makeResult` factories wrap
 * the two public value constructors, and the amount and bean are set afterwards through setters.
 * `writeToParcel` and the `Parcel` constructor must use the same field order: code, channel, desc,
 * channelCode, amount, errMsg, flag byte, bean. Changing one without the other misreads every
 * field after the change.
 */
package com.zaltedex.paymax;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.nio.paymentsdk.bean.TelegraphCompanyBean;

@Keep
public class PayResult
  implements Parcelable
{
  /**
   * Required by `Parcelable` for unmarshalling; it rebuilds each instance through the `Parcel`
   * constructor.
   */
  public static final Parcelable.Creator<PayResult> CREATOR = new Parcelable.Creator<PayResult>()
  {
    public PayResult createFromParcel(Parcel source)
    {
      return new PayResult(source);
    }
    
    public PayResult[] newArray(int size)
    {
      return new PayResult[size];
    }
  };
  private double amount;
  private int mChannel;
  private int mChannelCode;
  private int mCode;
  private String mDesc;
  private String errMsg;
  private boolean isQuerySuccess;
  private TelegraphCompanyBean telegraphCompanyBean;
  
  /**
   * Reads fields in exactly the order `writeToParcel` writes them.
   */
  public PayResult(Parcel parcel)
  {
    this.mCode = parcel.readInt();
    this.mChannel = parcel.readInt();
    this.mDesc = parcel.readString();
    this.mChannelCode = parcel.readInt();
    this.amount = parcel.readDouble();
    this.errMsg = parcel.readString();
    boolean bool;
    // The flag travels as a byte, so 1 means true and 0 means false.
    if (parcel.readByte() != 0) {
      bool = true;
    } else {
      bool = false;
    }
    this.isQuerySuccess = bool;
    // Uses the bean class's loader to unmarshal it, and a bean written as null reads back as null.
    this.telegraphCompanyBean = ((TelegraphCompanyBean)parcel.readParcelable(TelegraphCompanyBean.class.getClassLoader()));
  }
  
  public static PayResult makeResult(int code, int channel, int channelCode, String desc)
  {
    // The error message becomes "" rather than null, and `isQuerySuccess` is false.
    return new PayResult(code, channel, channelCode, desc, "");
  }
  
  public static PayResult makeResult(int code, int channel, int channelCode, String desc, String errMsg)
  {
    return new PayResult(code, channel, channelCode, desc, errMsg);
  }
  
  public static PayResult makeResult(int code, int channel, int channelCode, String desc, boolean querySuccess)
  {
    // This path leaves `errMsg` null, unlike the other two factories.
    return new PayResult(code, channel, channelCode, desc, querySuccess);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public double getAmount()
  {
    return this.amount;
  }
  
  public int getChannel()
  {
    return this.mChannel;
  }
  
  public int getChannelCode()
  {
    return this.mChannelCode;
  }
  
  public int getCode()
  {
    return this.mCode;
  }
  
  public String getDesc()
  {
    return this.mDesc;
  }
  
  public String getErrMsg()
  {
    return this.errMsg;
  }
  
  public TelegraphCompanyBean getTelegraphCompanyBean()
  {
    return this.telegraphCompanyBean;
  }
  
  public boolean isQuerySuccess()
  {
    return this.isQuerySuccess;
  }
  
  public void setAmount(double amount)
  {
    this.amount = amount;
  }
  
  public void setQuerySuccess(boolean querySuccess)
  {
    this.isQuerySuccess = querySuccess;
  }
  
  public void setTelegraphCompanyBean(TelegraphCompanyBean telegraphCompanyBean)
  {
    this.telegraphCompanyBean = telegraphCompanyBean;
  }
  
  public String toString()
  {
    // Only code, channel and description appear, so amount, error and bean are left out of logs.
    return "code=" + this.mCode + ", channel=" + this.mChannel + ", desc=" + this.mDesc;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.mCode);
    parcel.writeInt(this.mChannel);
    parcel.writeString(this.mDesc);
    parcel.writeInt(this.mChannelCode);
    parcel.writeDouble(this.amount);
    parcel.writeString(this.errMsg);
    parcel.writeByte((byte)(this.isQuerySuccess ? 1 : 0));
    // The bean is written last; its position must match the final read in the `Parcel`
    // constructor.
    parcel.writeParcelable(this.telegraphCompanyBean, flags);
  }
  
  /**
   * Leaves `errMsg` and the bean null and `amount` at 0.0, until the setters are called.
   */
  public PayResult(int code, int channel, int channelCode, String desc, boolean querySuccess)
  {
    this.mChannel = channel;
    this.mCode = code;
    this.mDesc = desc;
    this.mChannelCode = channelCode;
    this.isQuerySuccess = querySuccess;
  }
  
  public PayResult(int code, int channel, int channelCode, String desc, String errMsg)
  {
    this.mChannel = channel;
    this.mCode = code;
    this.mDesc = desc;
    this.mChannelCode = channelCode;
    // Results built with an error message are always marked as not query-successful.
    this.isQuerySuccess = false;
    this.errMsg = errMsg;
  }
}
