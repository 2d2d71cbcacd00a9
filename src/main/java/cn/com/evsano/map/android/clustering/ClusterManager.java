package cn.com.evsano.map.android.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Groups the markers of a map into clusters. MarkerManager hands it clicks on markers that belong
 * to no collection through {@link OnOtherMarkerClickListener}.
 */
public class ClusterManager {

    /** Called for a click on a marker that no collection owns. */
    public interface OnOtherMarkerClickListener {
        void onOtherMarkerClick(Marker marker);
    }
}
