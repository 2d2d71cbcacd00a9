/*
 * Forwards both camera callbacks unchanged to a delegate held in a public field, which can be
 * replaced after construction. The delegate must be non-null whenever the map calls back.
 */
package cn.com.evsano.chargingpile;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class FilterOnCameraChangeListener implements TencentMap.OnCameraChangeListener {

    public TencentMap.OnCameraChangeListener delegate;

    public FilterOnCameraChangeListener(TencentMap.OnCameraChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        delegate.onCameraChange(cameraPosition);
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        delegate.onCameraChangeFinished(cameraPosition);
    }
}
