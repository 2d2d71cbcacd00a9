// Stand-in for ZBar's Image (com.yanzhenjie.zbar): a frame in "Y800" (8-bit grey) or "RGB4"
// (packed ARGB ints) format, with an optional crop.
package com.yanzhenjie.zbar;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] bytes;
    private int[] ints;
    int cropX;
    int cropY;
    int cropW;
    int cropH;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        cropW = width;
        cropH = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public String getFormat() { return format; }

    public void setData(byte[] data) { bytes = data; ints = null; }

    public void setData(int[] data) { ints = data; bytes = null; }

    public byte[] getData() { return bytes; }

    public void setCrop(int x, int y, int w, int h) {
        cropX = x;
        cropY = y;
        cropW = w;
        cropH = h;
    }

    /** Converts to "Y800" grey; the only target format the callers use. */
    public Image convert(String target) {
        Image out = new Image(width, height, target);
        out.setCrop(cropX, cropY, cropW, cropH);
        if (bytes != null) {
            out.setData(bytes);
            return out;
        }
        byte[] grey = new byte[width * height];
        if (ints != null) {
            for (int i = 0; i < grey.length && i < ints.length; i++) {
                int p = ints[i];
                grey[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
            }
        }
        out.setData(grey);
        return out;
    }
}
