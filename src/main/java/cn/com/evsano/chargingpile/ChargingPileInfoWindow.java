/*
 * Shows one point on a Tencent map as a marker with a custom info window holding a title and
 * location, and turns a tap on that window into a navigation-choice dialog plus a tracking event.
 * The constructor inflates the view and installs an info-window adapter and a click listener on
 * the map. addMarker must then be called to place the marker and open the window. The adapter and
 * listener are set on the map itself, so they apply to every marker on it, which is why the click
 * handler checks the stored marker.
 */
package cn.com.evsano.chargingpile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.evsano.chargingpile.data.model.NaviParaOption;
import cn.com.evsano.chargingpile.utils.EventTrackerAgent;
import cn.com.evsano.map.R;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class ChargingPileInfoWindow implements View.OnClickListener {

    private final Context context;

    private View infoView;

    private ChargingPileInfo pileInfo;

    private TencentMap map;

    private Marker marker;

    public ChargingPileInfoWindow(Context context, TencentMap map, ChargingPileInfo pileInfo) {
        this.context = context;

        this.pileInfo = pileInfo;

        this.map = map;

        // Inflated with a null parent because the map, not a view hierarchy, hosts this view.
        View customInfoContents = LayoutInflater.from(context).inflate(R.layout.charging_pile_info, null);

        customInfoContents.findViewById(R.id.cp_info_btn).setOnClickListener(this);

        TextView t1 = customInfoContents.findViewById(R.id.cp_info_title);
        t1.setText(pileInfo.title);

        TextView t2 = customInfoContents.findViewById(R.id.cp_info_location);
        t2.setText(pileInfo.location);

        this.infoView = customInfoContents;

        this.map.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {

            // The marker argument is ignored, so any marker on this map that shows an info window
            // gets this same view.
            @Override
            public View getInfoWindow(Marker marker) {
                return getInfoView();
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        this.map.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClickLocation(int width, int height, int x, int y) {

            }

            @Override
            public void onInfoWindowClick(Marker marker) {
                // Compared by reference, so taps on the windows of other markers on the same map
                // are ignored. The marker stays null until addMarker runs.
                if (marker == getMarker()) {
                    // Reuses onClick so that a tap on the window and a tap on the button take the
                    // same path.
                    onClick(getInfoView());
                }
            }
        });
    }

    private View getInfoView() {
        return infoView;
    }

    private Marker getMarker() {
        return marker;
    }

    public View getView() {
        return infoView;
    }

    public void addMarker() {
        MarkerOptions markerOptions = new MarkerOptions(pileInfo.latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_positioning));
        // An anchor of (0.5, 1.0) puts the bottom-center of the icon on the coordinate, so the tip
        // of the pin marks the spot.
        markerOptions.anchor(0.5f, 1.0f);
        marker = map.addMarker(markerOptions);

        // Opens the window at once, so the title and location show without a tap.
        marker.showInfoWindow();
    }

    @Override
    public void onClick(View v) {

        if (pileInfo != null) {
            // Only the destination is filled in; the other three NaviParaOption arguments are
            // passed as null.
            NaviParaOption.NavNamePointItem destination = new NaviParaOption.NavNamePointItem(pileInfo.title, pileInfo.latLng);

            NaviParaOption option = new NaviParaOption(
                    null,
                    destination,
                    null,
                    null);

            ChooseNaviDialog.showDialog(context, option, null);
            Map<String, String> properties = new HashMap<>();
            properties.put("name", pileInfo.title);
            // The tracking event records the pile title under the key "name".
            EventTrackerAgent.onEvent(v.getContext(), "NHNaviPage_Navi_Click", properties);

        }
    }

    /**
     * Plain data holder. latLng goes straight into MarkerOptions and the navigation destination,
     * so it must be set before addMarker or a tap.
     */
    public static class ChargingPileInfo {
        public String title;
        public String location;
        public LatLng latLng;
    }
}
