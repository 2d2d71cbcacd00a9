// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk): a map that draws nothing real.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 9f, alpha = 1f, borderWidth;
    int color = 0xff0000ff, level, zIndex, eraseColor, borderColor, arrowSpacing;
    int[] colors, indexes, borderColors;
    List<Integer> pattern;
    boolean clickable = true, visible = true, road = true, lineCap = true, arrow;
    BitmapDescriptor arrowTexture;
    Text text;

    public PolylineOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }
    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions colors(int[] colors, int[] indexes) { this.colors = colors; this.indexes = indexes; return this; }
    public PolylineOptions level(int level) { this.level = level; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions pattern(List<Integer> pattern) { this.pattern = pattern; return this; }
    public PolylineOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions road(boolean road) { this.road = road; return this; }
    public PolylineOptions eraseColor(int color) { this.eraseColor = color; return this; }
    public PolylineOptions lineCap(boolean lineCap) { this.lineCap = lineCap; return this; }
    public PolylineOptions borderColor(int color) { this.borderColor = color; return this; }
    public PolylineOptions borderColors(int[] colors) { this.borderColors = colors; return this; }
    public PolylineOptions borderWidth(float width) { this.borderWidth = width; return this; }
    public PolylineOptions borderWidth(int width) { this.borderWidth = width; return this; }
    public PolylineOptions arrow(boolean arrow) { this.arrow = arrow; return this; }
    public PolylineOptions arrowSpacing(int spacing) { this.arrowSpacing = spacing; return this; }
    public PolylineOptions arrowTexture(BitmapDescriptor texture) { this.arrowTexture = texture; return this; }
    public PolylineOptions text(Text text) { this.text = text; return this; }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public Text getText() { return text; }

    public static class SegmentText {
        private final int startIndex, endIndex;
        private final String text;

        public SegmentText(int startIndex, int endIndex, String text) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.text = text;
        }

        public int getStartIndex() { return startIndex; }
        public int getEndIndex() { return endIndex; }
        public String getText() { return text; }
    }

    public static class Text {
        private final List<SegmentText> segments;
        private int textColor = 0xff000000, strokeColor = 0xffffffff, textSize = 14;

        Text(List<SegmentText> segments) { this.segments = segments; }

        public List<SegmentText> getSegmentTexts() { return segments; }
        public int getTextColor() { return textColor; }
        public void setTextColor(int color) { textColor = color; }
        public int getStrokeColor() { return strokeColor; }
        public void setStrokeColor(int color) { strokeColor = color; }
        public int getTextSize() { return textSize; }
        public void setTextSize(int size) { textSize = size; }

        public static class Builder {
            private final List<SegmentText> segments;

            public Builder(List<SegmentText> segments) { this.segments = new ArrayList<>(segments); }

            public Text build() { return new Text(segments); }
        }
    }
}
