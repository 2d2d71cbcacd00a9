/*
 * Callbacks a view implements to react to a power-swap order: apply failures, confirmation,
 * cancellation, finish, failure, and a request to apply at a cabinet id.
 */
package cn.com.evsano.chargingpile;

import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;

public interface IPowerSwapView {


    void onApplyFailed(PowerSwapOrderDetail order);

    void onApplicationConfirm(PowerSwapOrderDetail order);

    boolean onGetExceptStatus(PowerSwapOrderDetail order);

    /**
     * An overload of onApplyFailed that takes a skip code, a message and a skip URL instead of an
     * order.
     */
    void onApplyFailed(int skip, String msg, String skipUrl);

    void onOrderCancel(PowerSwapOrderDetail order);

    void onOrderFinish(PowerSwapOrderDetail order);

    void onOrderFailure(PowerSwapOrderDetail order);

    void onApplySwapOrder(String cabinet_id);
}
