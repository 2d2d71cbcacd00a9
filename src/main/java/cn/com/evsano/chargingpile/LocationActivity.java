/*
 * A map screen that centers on one location and marks it with a ChargingPileInfoWindow, whose tap
 * leads to navigation. The location, title and subtitle come from the Intent extras that start
 * sets or, field by field when those are missing, from query parameters of the Intent's data URI.
 * onCreate parses first and sets up the camera, marker and title only when a coordinate was found.
 * The location button re-centers on the marked point.
 */
package cn.com.evsano.chargingpile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.evsano.chargingpile.ui.TempBaseMapActivity;
import cn.com.evsano.chargingpile.utils.EventTrackerAgent;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class LocationActivity extends TempBaseMapActivity {

    /**
     * Extra keys written by start and read first in parseIntent.
     */
    private static final String EXTRA_TITLE = "android.intent.extra.TITLE";
    private static final String EXTRA_SUBTITLE = "android.intent.extra.SUBTITLE";
    private static final String EXTRA_LATLNG = "android.intent.extra.LATLNG";


    /**
     * Query-parameter names in the data URI, used only when the matching extra is missing.
     */
    private static final String LNG_KEY = "lng";
    private static final String LAT_KEY = "lat";
    private static final String TITLE_KEY = "title";
    private static final String SUBTITLE_KEY = "subtitle";

    private String title;
    private String subtitle;
    private LatLng latLng;

    private void parseIntent() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            latLng = intent.getParcelableExtra(EXTRA_LATLNG);
            subtitle = intent.getStringExtra(EXTRA_SUBTITLE);
            title = intent.getStringExtra(EXTRA_TITLE);
            Uri data = intent.getData();
            // With no data URI only the extras count, and latLng may stay null.
            if (data == null) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                title = data.getQueryParameter(TITLE_KEY);
            }

            if (TextUtils.isEmpty(subtitle)) {
                subtitle = data.getQueryParameter(SUBTITLE_KEY);
            }
            // Example: "?lat=31.2&lng=121.4" gives LatLng(31.2, 121.4), with latitude first. A
            // missing or non-numeric value makes Double.valueOf throw; the catch swallows it and
            // leaves latLng null.
            if (latLng == null) {
                double lng = Double.valueOf(data.getQueryParameter(LNG_KEY));
                double lat = Double.valueOf(data.getQueryParameter(LAT_KEY));
                latLng = new LatLng(lat, lng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets no data URI, so parseIntent reads only these extras.
     */
    public static void start(Context context, String title, String subtitle, LatLng latLng) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUBTITLE, subtitle);
        intent.putExtra(EXTRA_LATLNG, latLng);
        context.startActivity(intent);
    }

    @Override
    public void initMap() {
        super.initMap();
        tencentMap.setOnCameraChangeListener(createCameraChangeListener());
    }

    @Override
    public void onBackPressed() {
        // The event is logged before the default back handling finishes the screen.
        EventTrackerAgent.onEvent(this, "NHNaviPage_Back_Click");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        // Without a coordinate the base map shows with no marker, no title change and no button
        // override.
        if (latLng != null) {
            setTitle(title);

            // The same default zoom is used here and by the location button.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, getDefaultZoom());
            tencentMap.moveCamera(cameraUpdate);

            ChargingPileInfoWindow.ChargingPileInfo info = new ChargingPileInfoWindow.ChargingPileInfo();
            info.title = title;
            info.location = subtitle;
            info.latLng = latLng;
            // The constructor installs the adapter and listener on tencentMap, and addMarker must
            // follow it to show the pin.
            ChargingPileInfoWindow window = new ChargingPileInfoWindow(this, tencentMap, info);
            window.addMarker();

            // Replaces the button action so that it animates back to the marked point rather than
            // to the device position.
            requestLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(getLatLng(), getZoomLevel());
                    getTencentMap().animateCamera(cameraUpdate);
                }
            });
        }
    }

    private LatLng getLatLng() {
        return latLng;
    }

    /**
     * Always the default zoom, whatever the current camera zoom is.
     */
    private float getZoomLevel() {
        return getDefaultZoom();
    }

    private TencentMap getTencentMap() {
        return tencentMap;
    }
}
