/*
 * Gson-mapped tag for a charging pile. It holds display text, an optional Tip with a title and a
 * description, and a public ChargeRule list. Getters and setters expose the text and the tip.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargingPileTag implements Serializable {

    /**
     * Shared zero-length array that callers can return instead of null; having no elements, it
     * cannot be changed.
     */
    public static final ChargingPileTag[] EMPTY = new ChargingPileTag[0];
    @SerializedName("text")
    private String mText;

    @SerializedName("tip")
    private Tip mTip;

    public List<ChargeRule> mChargeRules;

    public String getText() {
        return mText;
    }

    public Tip getTip() {
        return mTip;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setTip(Tip mTip) {
        this.mTip = mTip;
    }

    /**
     * Static, so Gson can create it without an outer ChargingPileTag. Serializable, so a tag that
     * holds a tip can still be serialized.
     */
    public static class Tip implements Serializable {

        @SerializedName("title")
        private String mTitle;

        @SerializedName("desc")
        private String mDesc;

        public String getDesc() {
            return mDesc;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setDesc(String mDesc) {
            this.mDesc = mDesc;
        }

        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }
    }
}
