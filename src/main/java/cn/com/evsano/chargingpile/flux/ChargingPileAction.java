/*
 * Defines the action that carries ChargingRequestData through the Dispatcher. Its three type
 * strings tell handlers which request to run: charging pile, power swap or pile seg.
 */
package cn.com.evsano.chargingpile.flux;

import cn.com.evsano.chargingpile.flux.data.ChargingRequestData;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

public class ChargingPileAction extends Action<ChargingRequestData> {
    public static final String TYPE_CHARGING_PILE = "charging_pile_request";
    public static final String TYPE_POWER_SWAP = "charging_power_swap_request";
    public static final String TYPE_PILE_SEG = "charging_pile_seg_request";

    public ChargingPileAction(String type, ChargingRequestData data) {
        super(type, data);
    }
}
