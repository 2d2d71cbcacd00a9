/*
 * Holds a power-swap station's detail, mapped by Gson from snake_case keys, with getters that hide
 * the raw field names. The guide text and the swap clone description can carry an image link after
 * an "imgLink=" marker, and paired getters split that text into the prose before the marker and
 * the link after it. The tips list feeds ChargingTipsItemModel rows, and notification,
 * unscannableDesc and unopeningReason default to empty strings so absent keys read as empty.
 */
package cn.com.evsano.chargingpile.data.model;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.route.ChargingPileModel;

import java.io.Serializable;
import java.util.List;

public class PowerSwapInfoDetail implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("notification")
    public String notification = "";
    @SerializedName("unscannable_desc")
    public String unscannableDesc = "";
    @SerializedName("location")
    private String location;

    /**
     * Has no default, so a missing key leaves it null; callers comparing it must handle null.
     */
    @SerializedName("is_scannable")
    public Boolean isScannable;
    /**
     * Defaults to true, so a response that omits the key is treated as open.
     */
    @SerializedName("is_opening")
    public Boolean isOpening = true;

    @SerializedName("region_code")
    private String region_code;
    @SerializedName("type")
    private String type;
    @SerializedName("operator_id")
    private String operator_id;
    @SerializedName("operator_name")
    private String operator_name;
    @SerializedName("guide")
    private String guide;
    @SerializedName("swap_total_number")
    private int swap_total_number;
    @SerializedName("charger_total_number")
    private int charger_total_number;
    /**
     * Each tip becomes one ChargingTipsItemModel row in the detail view.
     */
    @SerializedName("tips")
    private List<ChargingTipsItemModel> tips;
    @SerializedName("swap_has_clone")
    private boolean swap_has_clone;
    /**
     * Both clone getters read its description field directly, so they expect this object to be
     * present.
     */
    @SerializedName("swap_clone")
    public ChargingPileModel.SwapClone swapClone;
    @SerializedName("unopening_reason")
    public String unopeningReason = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getIsScannable() {
        return isScannable;
    }

    public void setIsScannable(Boolean is_scannable) {
        isScannable = is_scannable;
    }

    public Boolean getOpening() {
        return isOpening;
    }

    public String getRegionCode() {
        return region_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperatorId() {
        return operator_id;
    }

    public String getOperatorName() {
        return operator_name;
    }

    /**
     * Returns the text before the first "imgLink=" marker; for "Go to gate B imgLink=xyz" it gives
     * "Go to gate B ", and without a marker the whole guide comes back.
     */
    public String getGuide() {
        return !TextUtils.isEmpty(guide) ? guide.split("imgLink=")[0] : "";
    }

    /**
     * Returns only the second piece of the split, so text after any later marker is dropped; a
     * guide without a marker gives "".
     */
    public String getGuideImgLink() {
        if (!TextUtils.isEmpty(guide)) {
            String[] arr = guide.split("imgLink=");
            if (arr.length > 1) {
                return arr[1];
            }
        }
        return "";
    }

    /**
     * Applies the same split as getGuide to the swap clone description.
     */
    public String getCloneDescription() {
        return !TextUtils.isEmpty(swapClone.description) ? swapClone.description.split("imgLink=")[0] : "";
    }

    /**
     * Returns the link after the marker in the clone description, or "" when the description is
     * empty or has no marker.
     */
    public String getCloneImgLink() {
        if (!TextUtils.isEmpty(swapClone.description)) {
            String[] arr = swapClone.description.split("imgLink=");
            if (arr.length > 1) {
                return arr[1];
            }
        }
        return "";
    }

    public int getSwapTotalNumber() {
        return swap_total_number;
    }

    public int getChargerTotalNumber() {
        return charger_total_number;
    }

    public List<ChargingTipsItemModel> getTips() {
        return tips;
    }

    public String getUnscannableDesc() {
        return unscannableDesc;
    }

    public void setUnscannableDesc(String unscannableDesc) {
        this.unscannableDesc = unscannableDesc;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getUnopeningReason() {
        return unopeningReason;
    }
}
