/*
 * Wraps a list of strings as request data. Index 0 holds the spot id, which getData and getSpotid
 * both return, and index 1, when present, holds the connector id.
 */
package cn.com.evsano.chargingpile.flux.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;

import java.util.ArrayList;
import java.util.List;

public class ChargingRequestData extends FluxData.OnRequestData {
    private String mData = "";

    public ChargingRequestData(List<String> datas) {
        mDatas = datas;
        if (mDatas != null && mDatas.size() > 0) {
            mData = mDatas.get(0);
        }
    }

    /**
     * Field initializers run before the constructor body, so this empty list is always replaced by
     * the constructor argument, which may be null.
     */
    private List<String> mDatas = new ArrayList<>();

    public String getData(){
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.get(0);
        }
        return null;
    }

    public String getSpotid() {
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.get(0);
        }
        return null;
    }

    /**
     * Returns true only for exactly two elements. A list of three returns false, even though
     * getConnectorId would still return index 1.
     */
    public boolean isSpotidConnectorId() {
        if (mDatas != null && mDatas.size() == 2) {
            return true;
        }
        return false;
    }

    public String getConnectorId() {
        if (mDatas != null && mDatas.size() > 1) {
            return mDatas.get(1);
        }
        return null;
    }
}
