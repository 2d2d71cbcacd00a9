/*
 * Fans camera-change callbacks out from one Tencent map to several listeners, since the map holds
 * a single listener. compose builds one instance from its arguments. add skips listeners that are
 * already present, by equals, while remove and clearListeners drop them. Each callback reaches the
 * listeners in the order they were added.
 */
package cn.com.evsano.chargingpile;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import java.util.ArrayList;

public final class CompositionOnMapStatusChangeListener implements TencentMap.OnCameraChangeListener {

    private ArrayList<TencentMap.OnCameraChangeListener> listeners = new ArrayList<>(2);

    /**
     * Duplicates collapse and order is kept: compose(a, b, a) holds [a, b].
     */
    public static TencentMap.OnCameraChangeListener compose(TencentMap.OnCameraChangeListener... listeners) {
        CompositionOnMapStatusChangeListener listener = new CompositionOnMapStatusChangeListener();
        for (TencentMap.OnCameraChangeListener l : listeners) {
            listener.add(l);
        }
        return listener;
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void add(TencentMap.OnCameraChangeListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Listeners must not call add, remove or clearListeners on this object during dispatch,
        // because the ArrayList iterator would throw ConcurrentModificationException.
        for (TencentMap.OnCameraChangeListener l : listeners) {
            l.onCameraChange(cameraPosition);
        }
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        for (TencentMap.OnCameraChangeListener l : listeners) {
            l.onCameraChangeFinished(cameraPosition);
        }
    }

    public void remove(TencentMap.OnCameraChangeListener onCameraChangeListener) {
        listeners.remove(onCameraChangeListener);
    }
}
