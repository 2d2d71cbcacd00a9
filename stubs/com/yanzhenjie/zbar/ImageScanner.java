// Stand-in for ZBar's ImageScanner (com.yanzhenjie.zbar): scans a grey frame for a code, here
// with ZXing's reader on the frame's crop.
package com.yanzhenjie.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbology, int config, int value) {}

    /** Returns the number of codes found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        byte[] data = image.getData();
        if (data == null || data.length < image.getWidth() * image.getHeight()) return 0;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, image.getWidth(),
                    image.getHeight(), image.cropX, image.cropY, image.cropW, image.cropH, false);
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            results.add(new Symbol(text));
        } catch (ReaderException | IllegalArgumentException e) {
            return 0;
        } finally {
            reader.reset();
        }
        return results.size();
    }

    public SymbolSet getResults() { return results; }
}
