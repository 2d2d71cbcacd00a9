/*
 * Base map screen that subclasses extend: it hosts a Tencent map under a custom toolbar, with its
 * own zoom and location buttons. onCreate reads the screen density, then initView inflates the
 * layout and toolbar, then initMap binds the map and its buttons; initMap needs the layout that
 * initView sets. Each lifecycle callback is forwarded to the map view. The zoom buttons move the
 * camera one level, re-enable or disable themselves against the map's zoom limits, and log an
 * analytics event. Subclasses adjust behaviour through getDefaultZoom, shouldPauseMap, onMapReady
 * and createCameraChangeListener.
 */
package cn.com.evsano.chargingpile.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import cn.com.evsano.chargingpile.utils.EventTrackerAgent;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class TempBaseMapActivity extends CommonBaseActivity {

    /**
     * Assigned in initMap; zoomByStep returns early while it is still null.
     */
    public TencentMap tencentMap;
    public UiSettings uiSettings;
    public MapView mapView;
    public ImageButton requestLocationButton;
    public ImageButton zoomOutButton;
    public ImageButton zoomInButton;
    /**
     * Pixels per dp, read in onCreate before any view is created.
     */
    public float density;
    private TextView fakeToolbarTitle;
    public LoadingView loadingView;
    public LinearLayout chargingInfoLayout;
    public TextView spotNameView;
    /**
     * Uses the runtime class, so each subclass screen reports its own simple name in the zoom
     * event.
     */
    private final String pageName = getClass().getSimpleName();

    /**
     * Entry point that ZoomButtonStateListener uses to pass a settled camera zoom to the button
     * state logic.
     */
    public static void notifyZoomChanged(TempBaseMapActivity activity, float zoom) {
        activity.updateZoomButtons(zoom);
    }

    /**
     * Zoom-in is enabled only below the map's maximum and zoom-out only above its minimum; with
     * limits 3 and 20, a zoom of 20 disables zoom-in and leaves zoom-out enabled.
     */
    private void updateZoomButtons(float zoom) {
        if (zoomInButton != null) {
            zoomInButton.setEnabled(zoom < tencentMap.getMaxZoomLevel());
        }
        if (zoomOutButton != null) {
            zoomOutButton.setEnabled(zoom > tencentMap.getMinZoomLevel());
        }
    }

    /**
     * Subclasses may override this to supply their own listener; the default one refreshes the
     * zoom buttons when the camera stops moving.
     */
    public TencentMap.OnCameraChangeListener createCameraChangeListener() {
        return new ZoomButtonStateListener();
    }

    public void onMapReady() {
        // Default implementation does nothing. Subclasses may override this method.
    }

    /**
     * Keeps the current map centre and animates one whole level in or out.
     */
    public final void zoomByStep(boolean zoomIn) {
        if (tencentMap == null) {
            return;
        }

        CameraPosition cameraPosition = tencentMap.getCameraPosition();
        // A missing camera position or target falls back to latitude and longitude 0.
        double latitude = cameraPosition != null && cameraPosition.target != null ? cameraPosition.target.latitude : 0D;
        double longitude = cameraPosition != null && cameraPosition.target != null ? cameraPosition.target.longitude : 0D;
        // With no camera position the default zoom is used, so zooming in from the default 14
        // targets 15.
        float currentZoom = cameraPosition == null ? getDefaultZoom() : cameraPosition.zoom;
        // The step is relative, so a fractional zoom stays fractional: 13.5 becomes 14.5 or 12.5.
        float nextZoom = zoomIn ? currentZoom + 1f : currentZoom - 1f;

        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), nextZoom));
        // Button states follow the target zoom right away instead of waiting for the animation to
        // finish.
        updateZoomButtons(nextZoom);

        Map<String, String> values = new HashMap<>();
        values.put("zoomLevel", String.valueOf(nextZoom));
        values.put("isZoomIn", String.valueOf(zoomIn));
        values.put("page", pageName);
        // The same event name is logged for both directions; the isZoomIn value tells them apart.
        EventTrackerAgent.onEvent(this,"NHNaviPage_ZoomIn_Click",values);
    }

    public float getDefaultZoom() {
        return 14f;
    }

    public void initMap() {
        requestLocationButton = findViewById(R.id.request_location_btn);
        zoomOutButton = findViewById(R.id.zoom_out_btn);
        zoomInButton = findViewById(R.id.zoom_in_btn);
        mapView = findViewById(R.id.mapView);
        tencentMap = mapView.getMap();
        uiSettings = tencentMap.getUiSettings();
        // Turns on the map's own my-location layer; the built-in button for it is hidden below.
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Runs after the map has loaded and places the scale view relative to the location
                // button.
                uiSettings.setLogoPosition(1);
                // Only applies when the location button is visible; post defers the work until
                // after layout, so getTop and getHeight hold laid-out values.
                if (requestLocationButton != null && requestLocationButton.getVisibility() == View.VISIBLE) {
                    requestLocationButton.post(new Runnable() {
                        @Override
                        public void run() {
                            Point p = new Point();
                            requestLocationButton.measure(0, 0);
                            int iconSize = ResUtils.getDimensionOffset(R.dimen.charging_pile_zoom_icon_size);
                            p.x = requestLocationButton.getLeft() + iconSize
                                    + ResUtils.getDimensionOffset(R.dimen.charging_pile_scale_offset_x);
                            p.y = requestLocationButton.getTop() + iconSize
                                    - ResUtils.getDimensionOffset(R.dimen.charging_pile_scale_offset_y);
                            // The scale view's top margin is the bottom of the location button
                            // plus one icon size; with top 400, height 100 and icon 80 it is 580.
                            uiSettings.setScaleViewPositionWithMargin(0, -1,
                                    requestLocationButton.getTop() + requestLocationButton.getHeight() + iconSize, 0, -1);
                        }
                    });
                }
            }
        });
        // Rotation, compass, the my-location button and zoom controls are turned off because the
        // screen supplies its own buttons.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomByStep(true);
            }
        });

        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomByStep(false);
            }
        });
    }

    public void initView() {
        setContentView(R.layout.temp_activity_map);
        fakeToolbarTitle = findViewById(R.id.fake_toolbar_title);
        loadingView = findViewById(R.id.loading_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden, so setTitle shows text only through
        // fakeToolbarTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        chargingInfoLayout = findViewById(R.id.charging_info);
        spotNameView = findViewById(R.id.spot_name);
        // The charging info panel starts hidden and disabled.
        chargingInfoLayout.setVisibility(View.GONE);
        chargingInfoLayout.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, and the view must exist before initMap looks up the map and
        // buttons.
        super.onCreate(savedInstanceState);
        density = getResources().getDisplayMetrics().density;
        initView();
        initMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity, and the field is cleared to drop the reference.
        mapView.onDestroy();
        mapView = null;
    }

    /**
     * 子页面若不需要暂停地图可以重写此方法
     */
    public boolean shouldPauseMap() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // When a subclass returns false, the map keeps running while the activity is paused.
        if (shouldPauseMap()) {
            mapView.onPause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void setTitle(@StringRes int resid) {
        // Resolves the resource text and sends it to the CharSequence overload.
        setTitle(getText(resid));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles are ignored, leaving the current text; calls made before initView
        // have no effect.
        if (!TextUtils.isEmpty(title) && fakeToolbarTitle != null) {
            fakeToolbarTitle.setText(title);
        }
    }

    public final class ZoomButtonStateListener implements TencentMap.OnCameraChangeListener {
        /**
         * Private, so only code in the enclosing activity, such as createCameraChangeListener, can
         * create it.
         */
        private ZoomButtonStateListener() {
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinished(CameraPosition cameraPosition) {
            notifyZoomChanged(TempBaseMapActivity.this, cameraPosition.zoom);
        }
    }
}
