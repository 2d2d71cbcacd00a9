/*
 * Declares a store whose only unit, a ChargingStoreUnit, is added in initUnits. initData does
 * nothing.
 */
package cn.com.evsano.chargingpile.flux;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Store;

public class ChargingStore extends Store {
    @Override
    public void initUnits() {
        units.add(new ChargingStoreUnit());
    }

    @Override
    public void initData() {
    }
}
