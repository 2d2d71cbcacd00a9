/*
 * Groups markers added to a TencentMap into collections and routes marker click, drag and
 * info-window callbacks to the collection that owns the marker. Each collection adds markers to
 * the map and records itself as their owner in a shared marker-to-collection index. clear and
 * removeMarker undo both the map entry and that index entry. Collections can be registered under a
 * unique id or created unnamed, and both kinds receive events.
 */
package cn.com.evsano.map.android;

import android.view.View;

import cn.com.evsano.map.android.clustering.ClusterManager;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMap.InfoWindowAdapter;
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnInfoWindowClickListener;
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnMarkerClickListener;
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnMarkerDragListener;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Manages a set of {@link Collection}s for a {@link TencentMap}. Delegates some map
 * events to its collections. In particular, when a marker-related event occurs, delegates to the
 * collection that contains the relevant marker.
 */
public class MarkerManager implements
        TencentMap.OnInfoWindowClickListener,
        TencentMap.OnMarkerClickListener,
        TencentMap.OnMarkerDragListener,
        TencentMap.InfoWindowAdapter {

    /**
     * Only createCollection adds entries and nothing here removes them, so an id stays taken for
     * the manager's lifetime.
     */
    private final Map<String, Collection> collectionsById = new HashMap<String, Collection>();
    /**
     * Reverse index shared by all collections; every event handler below finds the owning
     * collection through it, so a marker added straight to the map is never found here.
     */
    private final Map<Marker, Collection> markerCollections =
            new HashMap<Marker, Collection>();
    private final TencentMap map;
    /**
     * Also settable through setOnOtherMarkerListener; when it is null, unowned clicks just return
     * false.
     */
    public ClusterManager.OnOtherMarkerClickListener otherMarkerListener;

    public MarkerManager(TencentMap map) {
        this.map = map;
    }

    /**
     * Returns the collection with the given id or null if no collection with that id exists.
     */
    public Collection getCollection(String id) {
        return collectionsById.get(id);
    }

    /**
     * A group of markers on the map that share the same listeners and info window adapter.
     */
    public class Collection {

        private final Set<Marker> markers = new HashSet<Marker>();
        private OnInfoWindowClickListener infoWindowClickListener;
        private OnMarkerClickListener markerClickListener;
        private OnMarkerDragListener markerDragListener;
        private InfoWindowAdapter infoWindowAdapter;

        /**
         * The marker is recorded both in this set and in the shared index; without the index entry
         * the manager would drop its events.
         */
        public Marker addMarker(MarkerOptions markerOptions) {
            Marker marker = map.addMarker(markerOptions);
            markers.add(marker);
            markerCollections.put(marker, Collection.this);
            return marker;
        }

        public void clear() {
            // Removing from the set while iterating would fail, so each marker is taken off the
            // map and out of the index first, and the set is emptied once afterwards.
            for (Marker marker : markers) {
                marker.remove();
                markerCollections.remove(marker);
            }
            markers.clear();
        }

        /**
         * Read-only view of the live set, so it reflects later additions and removals.
         */
        public java.util.Collection<Marker> getMarkers() {
            return Collections.unmodifiableCollection(markers);
        }

        public boolean removeMarker(Marker marker) {
            // A marker that belongs to another collection fails this test and stays on the map;
            // the result is then false.
            if (markers.remove(marker)) {
                markerCollections.remove(marker);
                marker.remove();
                return true;
            }
            return false;
        }

        public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
            this.infoWindowAdapter = infoWindowAdapter;
        }

        public void setOnInfoWindowClickListener(
                OnInfoWindowClickListener infoWindowClickListener) {
            this.infoWindowClickListener = infoWindowClickListener;
        }

        public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
            this.markerClickListener = markerClickListener;
        }

        public void setOnMarkerDragListener(OnMarkerDragListener markerDragListener) {
            this.markerDragListener = markerDragListener;
        }
    }

    /**
     * Creates a collection without registering it under an id, and returns it.
     */
    public Collection newCollection() {
        return new Collection();
    }

    /**
     * 新增一个Collection, 并返回该Collection
     * 若传入的id不唯一, 则会抛出异常
     */
    public Collection createCollection(String id) {
        // Stored values are never null, so a non-null get means the id is taken; a duplicate
        // throws before anything is stored.
        if (collectionsById.get(id) != null) throw new IllegalArgumentException("collection id is not unique: " + id);
        Collection collection = new Collection();
        collectionsById.put(id, collection);
        return collection;
    }

    /**
     * 删除指定的Marker.
     */
    public boolean removeMarker(Marker marker) {
        // Example: a marker added with map.addMarker directly has no entry, so this returns false
        // and leaves it on the map.
        Collection collection = markerCollections.get(marker);
        return collection != null && collection.removeMarker(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = markerCollections.get(marker);
        // Returns null when the marker has no owning collection or that collection has no adapter.
        return collection != null && collection.infoWindowAdapter != null ?
                collection.infoWindowAdapter.getInfoContents(marker) : null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = markerCollections.get(marker);
        return collection != null && collection.infoWindowAdapter != null ?
                collection.infoWindowAdapter.getInfoWindow(marker) : null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Collection collection = markerCollections.get(marker);
        if (collection != null && collection.infoWindowClickListener != null) {
            collection.infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    @Override
    public void onInfoWindowClickLocation(int width, int height, int x, int y) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The owner's listener decides the return value; in every other case the method returns
        // false after notifying the fallback listener.
        Collection collection = markerCollections.get(marker);
        if (collection != null && collection.markerClickListener != null) {
            return collection.markerClickListener.onMarkerClick(marker);
        } else {
            // Also reached for owned markers whose collection has no click listener, not only for
            // markers outside any collection.
            if (otherMarkerListener != null) {
                otherMarkerListener.onOtherMarkerClick(marker);
            }
            return false;
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        // All three drag callbacks go to the same per-collection listener and are dropped when the
        // marker has no owner or the owner has no drag listener.
        Collection collection = markerCollections.get(marker);
        if (collection != null && collection.markerDragListener != null) {
            collection.markerDragListener.onMarkerDrag(marker);
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        Collection collection = markerCollections.get(marker);
        if (collection != null && collection.markerDragListener != null) {
            collection.markerDragListener.onMarkerDragEnd(marker);
        }
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        Collection collection = markerCollections.get(marker);
        if (collection != null && collection.markerDragListener != null) {
            collection.markerDragListener.onMarkerDragStart(marker);
        }
    }

    public void setOnOtherMarkerListener(ClusterManager.OnOtherMarkerClickListener onOtherMarkerListener) {
        this.otherMarkerListener = onOtherMarkerListener;
    }

}
