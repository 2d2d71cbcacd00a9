/*
 * Holds the file URL list returned after an image upload, mapped from the file_urls key.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ChargingUploadImgResponseData implements Serializable {
    @SerializedName("file_urls")
    private List<String> mUrl;

    /**
     * Replaces a missing list with an immutable empty list, so callers can iterate safely but
     * cannot add to it.
     */
    public List<String> getUrl() {
        if (mUrl == null) {
            mUrl = Collections.emptyList();
        }
        return mUrl;
    }
}
