/*
 * Empty callbacks for each pile work state; subclasses override only the ones they need.
 */
package cn.com.evsano.chargingmap.chargingpile;

public class PileWorkStateListener {

    public void onCharging(){}
    public void onFinished(){}
    public void onCanceled(){}
    public void onEnd(){}

}
