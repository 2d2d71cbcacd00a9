/*
 * Defines request data that holds one area-code string, passed to the constructor and returned
 * unchanged by getData.
 */
package cn.com.evsano.chargingpile.flux.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;

public class PowerSwapRequestData extends FluxData.OnRequestData {
    private String mData;
    public PowerSwapRequestData(String stationAreaCode) {
        mData = stationAreaCode;
    }

    public String getData() {
        return mData;
    }
}
