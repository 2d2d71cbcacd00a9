// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.tencentmap.mapsdk.maps.interfaces.Collision;

import java.util.function.Consumer;

public class Marker implements IOverlay {
    private static int nextId;
    private final String id = "marker_" + (nextId++);
    private final Consumer<Object> owner;
    private MarkerOptions options;
    private boolean infoWindowShown, removed, fixingPointEnable;
    private int infoWindowOffsetX, infoWindowOffsetY, fixingX, fixingY;
    private int zIndex;
    private BaseAnimation animation;
    private Collision[] collisions;

    /** owner is told of info-window and removal changes (the map keeps its overlays by it). */
    public Marker(MarkerOptions options, Consumer<Object> owner) {
        this.options = options != null ? options : new MarkerOptions();
        this.owner = owner;
        this.zIndex = (int) this.options.zIndex;
    }

    @Override public String getId() { return id; }
    public MarkerOptions getOptions() { return options; }
    public void setMarkerOptions(MarkerOptions options) { if (options != null) this.options = options; }
    public LatLng getPosition() { return options.position; }
    public void setPosition(LatLng position) { options.position = position; }
    public float getAlpha() { return options.alpha; }
    public void setAlpha(float alpha) { options.alpha = alpha; }
    public float getRotation() { return options.rotation; }
    public void setRotation(float rotation) { options.rotation = rotation; }
    public int getLevel() { return options.level; }
    public void setLevel(int level) { options.level = level; }
    public int getZIndex() { return zIndex; }
    public void setZIndex(int zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return options.visible; }
    public void setVisible(boolean visible) { options.visible = visible; }
    public String getTitle() { return options.title; }
    public void setTitle(String title) { options.title = title; }
    public String getSnippet() { return options.snippet; }
    public void setSnippet(String snippet) { options.snippet = snippet; }
    public Object getTag() { return options.tag; }
    public void setTag(Object tag) { options.tag = tag; }
    public void setIcon(BitmapDescriptor icon) { options.icon = icon; }
    public void setAnchor(float u, float v) { options.anchor(u, v); }
    public void setDraggable(boolean draggable) { options.draggable = draggable; }
    public boolean isDraggable() { return options.draggable; }
    public boolean isClickable() { return true; } // a tap reaches every visible marker (TencentMap.onTap)
    public boolean isInfoWindowEnable() { return options.infoWindowEnable; }
    public void setInfoWindowEnable(boolean enable) { options.infoWindowEnable = enable; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setInfoWindowOffset(int x, int y) { infoWindowOffsetX = x; infoWindowOffsetY = y; }
    /**
     * The fixing point is only stored and never used here, whereas in the Tencent SDK an enabled
     * fixing point pins the marker to that screen pixel instead of its LatLng.
     */
    public void setFixingPoint(int x, int y) { fixingX = x; fixingY = y; }
    public void setFixingPointEnable(boolean enable) { fixingPointEnable = enable; }
    /**
     * The collision kinds are only stored, so no marker is ever hidden here, whereas the Tencent
     * SDK hides the marker where it overlaps overlays of those kinds.
     */
    public void setCollisions(Collision... collisions) { this.collisions = collisions; }
    public boolean isRemoved() { return removed; }

    public void showInfoWindow() {
        if (!removed && options.infoWindowEnable) {
            infoWindowShown = true;
            owner.accept(this);
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        owner.accept(this);
    }

    public void refreshInfoWindow() {
        if (infoWindowShown) owner.accept(this);
    }

    public void setAnimation(BaseAnimation animation) { this.animation = animation; }

    /** Nothing moves on screen: the animation's end state is applied at once. */
    public boolean startAnimation() {
        if (animation == null) return false;
        animation.applyTo(this);
        return true;
    }

    public int getWidth(Context context) {
        Bitmap b = options.icon != null ? options.icon.getBitmap(context) : null;
        return b != null ? b.getWidth() : 0;
    }

    public int getHeight(Context context) {
        Bitmap b = options.icon != null ? options.icon.getBitmap(context) : null;
        return b != null ? b.getHeight() : 0;
    }

    @Override
    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            owner.accept(this);
        }
    }
}
