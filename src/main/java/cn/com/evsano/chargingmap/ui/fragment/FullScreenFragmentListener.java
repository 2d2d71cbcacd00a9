/*
 * Declares two callbacks, one for entering and one for leaving full-screen display.
 */
package cn.com.evsano.chargingmap.ui.fragment;

public interface FullScreenFragmentListener {

    void onEnterFullScreen();

    void onExitFullScreen();

}
