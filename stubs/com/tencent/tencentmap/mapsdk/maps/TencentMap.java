// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real but
// keeps its camera, overlays and listeners and calls them back.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.AoiLayer;
import com.tencent.tencentmap.mapsdk.maps.model.AoiLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public static final int MAP_TYPE_NORMAL = 1000;
    public static final int MAP_TYPE_SATELLITE = 1011;
    public static final int MAP_TYPE_NIGHT = 1008;
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 11f, 0f, 0f);
    int width = 1080, height = 1920;
    float centerX = 0.5f, centerY = 0.5f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Object> overlays = new ArrayList<>();
    private final List<OnMapLoadedCallback> loadedCallbacks = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private boolean loaded;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private int mapStyle;
    private boolean building3d = true, multipleInfoWindow;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private Location myLocation;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    // --- camera ---

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        camera = update.change.apply(this, camera);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) l.onMapStable();
    }

    public void animateCamera(CameraUpdate update) { animateCamera(update, 0, null); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) { animateCamera(update, 0, callback); }

    /** Nothing is drawn, so the move ends at once; the callback hears of it on the main thread. */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) main.post(callback::onFinish);
    }

    public void stopAnimation() { }

    private float maxZoom = MAX_ZOOM;

    public float getMaxZoomLevel() { return maxZoom; }

    public void setMaxZoomLevel(int level) { maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level)); }

    private float minZoom = MIN_ZOOM;

    public float getMinZoomLevel() { return minZoom; }

    public void setMinZoomLevel(int level) { minZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level)); }

    float clampZoom(float zoom) { return Math.max(minZoom, Math.min(maxZoom, zoom)); }

    public void setCameraCenterProportion(float x, float y) { setCameraCenterProportion(x, y, false); }

    public void setCameraCenterProportion(float x, float y, boolean animated) {
        centerX = x;
        centerY = y;
    }

    public Projection getProjection() { return projection; }

    /** The camera that shows the bounds inside the view less the paddings. */
    CameraPosition fit(LatLngBounds bounds, int left, int top, int right, int bottom) {
        if (bounds == null || bounds.southwest == null) return camera;
        double w = Math.max(1, width - left - right), h = Math.max(1, height - top - bottom);
        double dx = Projection.worldX(bounds.northeast.longitude, 256) - Projection.worldX(bounds.southwest.longitude, 256);
        double dy = Projection.worldY(bounds.southwest.latitude, 256) - Projection.worldY(bounds.northeast.latitude, 256);
        double zx = dx <= 0 ? MAX_ZOOM : Math.log(w / dx) / Math.log(2);
        double zy = dy <= 0 ? MAX_ZOOM : Math.log(h / dy) / Math.log(2);
        return new CameraPosition(bounds.getCenter(), clampZoom((float) Math.min(zx, zy)), camera.tilt, camera.bearing);
    }

    public CameraPosition calculateZoomToSpanLevel(List<? extends IOverlay> overlays, List<LatLng> points,
                                                   int left, int top, int right, int bottom) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (points != null) b.include(points);
        if (overlays != null) {
            for (IOverlay o : overlays) {
                if (o instanceof Marker) b.include(((Marker) o).getPosition());
                else if (o instanceof Polyline) b.include(((Polyline) o).getPoints());
                else if (o instanceof Polygon) b.include(((Polygon) o).getPoints());
                else if (o instanceof Circle) {
                    Circle c = (Circle) o;
                    double dLat = c.getRadius() / 111320.0;
                    double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(c.getCenter().latitude)));
                    b.include(new LatLng(c.getCenter().latitude - dLat, c.getCenter().longitude - dLng));
                    b.include(new LatLng(c.getCenter().latitude + dLat, c.getCenter().longitude + dLng));
                }
            }
        }
        return fit(b.build(), left, top, right, bottom);
    }

    // --- overlays ---

    private void changed(Object overlay) {
        if (overlay instanceof Marker) {
            Marker m = (Marker) overlay;
            if (m.isRemoved()) markers.remove(m);
            else if (m.isInfoWindowShown() && infoWindowAdapter != null) {
                View v = infoWindowAdapter.getInfoWindow(m);
                if (v == null) infoWindowAdapter.getInfoContents(m);
            }
        } else {
            overlays.remove(overlay);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, this::changed);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, this::changed);
        overlays.add(p);
        return p;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon(options, this::changed);
        overlays.add(p);
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options, this::changed);
        overlays.add(c);
        return c;
    }

    public AoiLayer addAoiLayer(String poiId, AoiLayerOptions options, OnAoiLayerLoadListener listener) {
        AoiLayer layer = new AoiLayer(poiId, this::changed);
        overlays.add(layer);
        if (listener != null) main.post(() -> listener.onAoiLayerLoaded(false, layer));
        return layer;
    }

    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public void clearAllOverlays() {
        markers.clear();
        overlays.clear();
    }

    public void clear() { clearAllOverlays(); }

    public void enableMultipleInfowindow(boolean enable) { multipleInfoWindow = enable; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    // --- settings ---

    public UiSettings getUiSettings() { return uiSettings; }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    /** No info window is drawn, so whether a tap hides it is not kept. */
    public void setOnTapMapViewInfoWindowHidden(boolean hidden) { }

    public void setMapStyle(int style) { mapStyle = style; }

    public int getMapStyle() { return mapStyle; }

    public void setBuilding3dEffectEnable(boolean enable) { building3d = enable; }

    public void setTrafficEnabled(boolean enable) { }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** Turns the location source on or off; its fixes become the map's own location. */
    public void setMyLocationEnabled(boolean enable) {
        if (enable == myLocationEnabled) return;
        myLocationEnabled = enable;
        if (locationSource != null) {
            if (enable) locationSource.activate(location -> myLocation = location);
            else locationSource.deactivate();
        }
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(location -> myLocation = location);
    }

    public Location getMyLocation() { return myLocation; }

    public void snapshot(SnapshotReadyCallback callback, Bitmap.Config config) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config != null ? config : Bitmap.Config.ARGB_8888);
        main.post(() -> callback.onSnapshotReady(b));
    }

    public void snapshot(SnapshotReadyCallback callback) { snapshot(callback, Bitmap.Config.ARGB_8888); }

    // --- listeners ---

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMapLongClickListener(OnMapLongClickListener l) { mapLongClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMarkerDragListener(OnMarkerDragListener l) { markerDragListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineClickListener = l; }
    public void addTencentMapGestureListener(TencentMapGestureListener l) { if (l != null) gestureListeners.add(l); }
    public void removeTencentMapGestureListener(TencentMapGestureListener l) { gestureListeners.remove(l); }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) main.post(callback::onMapLoaded);
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback == null) return;
        loadedCallbacks.add(callback);
        if (loaded) main.post(() -> { if (loadedCallbacks.contains(callback)) callback.onMapLoaded(); });
    }

    public void removeOnMapLoadedCallback(OnMapLoadedCallback callback) { loadedCallbacks.remove(callback); }

    // --- called by the map view ---

    void setSize(int w, int h) {
        if (w > 0 && h > 0) {
            width = w;
            height = h;
        }
    }

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
        for (OnMapLoadedCallback c : new ArrayList<>(loadedCallbacks)) c.onMapLoaded();
    }

    /** A tap on the view at x, y: the marker nearest under it gets the click, otherwise the map does. */
    void onTap(float x, float y) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) l.onSingleTap(x, y);
        int slop = (int) (24 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        Marker hit = null;
        float best = Float.MAX_VALUE;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            float d = Math.max(Math.abs(p.x - x), Math.abs(p.y - y));
            if (d <= slop && d < best) {
                hit = m;
                best = d;
            }
        }
        if (hit != null) {
            if (markerClickListener != null && markerClickListener.onMarkerClick(hit)) return;
            hit.showInfoWindow();
            return;
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }

    void onLongPress(float x, float y) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) l.onLongPress(x, y);
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }

    /** A drag on the view moves the camera by as much. */
    void onScroll(float dx, float dy) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) l.onScroll(dx, dy);
        if (uiSettings.isScrollGesturesEnabled()) moveCamera(CameraUpdateFactory.scrollBy(dx, dy));
    }

    void onDown(float x, float y) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) l.onDown(x, y);
    }

    void onUp(float x, float y) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) l.onUp(x, y);
    }

    // --- callbacks ---

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    public interface OnAoiLayerLoadListener {
        void onAoiLayerLoaded(boolean success, AoiLayer layer);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
