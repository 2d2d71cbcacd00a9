/*
 * Holds one static ChargingStore shared by every caller. registerStore registers that store with
 * the Dispatcher singleton and returns it, and dispatch passes ChargingPileAction objects on to
 * the same Dispatcher.
 */
package cn.com.evsano.chargingpile.flux;

import androidx.annotation.NonNull;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Dispatcher;

public class ChargingFluxController {

    private static ChargingStore store = new ChargingStore();

    @NonNull
    public static ChargingStore registerStore() {
        Dispatcher.getInstance().register(store);
        return store;
    }

    public static void dispatch(ChargingPileAction action) {
        Dispatcher.getInstance().dispatch(action);
    }
}
