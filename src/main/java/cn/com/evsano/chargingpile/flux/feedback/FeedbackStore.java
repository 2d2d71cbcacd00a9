/*
 * Store for feedback submissions that keeps no initial data and hands action handling to one
 * feedback unit.
 */
package cn.com.evsano.chargingpile.flux.feedback;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Store;

public class FeedbackStore extends Store {

    @Override
    public void initData() {

    }

    @Override
    public void initUnits() {
        units.add(new FeedbackStoreUnit());
    }
}
