/*
 * Defines a notification payload with a single success flag, set in the constructor and read back
 * through isSuccess.
 */
package cn.com.evsano.chargingpile.flux.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;

public class ChargingNotifyData extends FluxData.OnNotifyData {
    private boolean mSuccess;
    public ChargingNotifyData(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
