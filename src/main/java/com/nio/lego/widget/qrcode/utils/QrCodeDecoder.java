/*
 * Decodes a barcode from a raw grayscale camera frame by trying ZBar first, then ZXing on the
 * plain image, then ZXing on the inverted image. Each instance keeps one configured ZBar
 * ImageScanner and one ZXing MultiFormatReader, and every decode call on that instance shares
 * them. decode returns null or an empty string when nothing is found, and logs which engine
 * succeeded and how long it took.
 */
package com.nio.lego.widget.qrcode.utils;

import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.nio.lego.widget.qrcode.LgQrCodeLog;
import com.nio.lego.widget.qrcode.core.BarcodeFormat;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;

import java.util.Iterator;

/**
 * 二维码解析类
 */

public class QrCodeDecoder {

    private static final String TAG = "QrCodeDecoder";

    private static final int DEFAULT_FLAG = 1;
    private ImageScanner scanner = new ImageScanner();
    private MultiFormatReader reader;

    public QrCodeDecoder() {
        // Scanner-wide settings come first; then each format in BarcodeFormat.ALL_FORMATS gets its
        // own setting, keyed by its getId().
        this.scanner.setConfig(0, 256, 1);
        this.scanner.setConfig(0, 257, 1);
        this.scanner.setConfig(0, 0, 0);
        for (BarcodeFormat barcodeFormat : BarcodeFormat.ALL_FORMATS) {
            this.scanner.setConfig(barcodeFormat.getId(), 0, 1);
        }
        this.reader = new MultiFormatReader();
    }

    /**
     * Wraps data as a Y800 (8-bit grayscale) image of width by height, so data must hold at least
     * width*height luminance bytes. Returns the text of the first symbol found, or null when
     * scanImage reports 0 symbols.
     */
    private String decodeWithZbar(byte[] data,Rect crop, int width, int height) {
        com.yanzhenjie.zbar.Image barcode;
        Symbol symbol;
        barcode = new com.yanzhenjie.zbar.Image(width, height, "Y800");
        barcode.setData(data);
        // A null crop scans the whole frame.
        if (crop != null) {
            barcode.setCrop(crop.left, crop.top, crop.width(), crop.height());
        }
        if (scanner.scanImage(barcode) != 0) {
            Iterator<Symbol> iterator = scanner.getResults().iterator();
            if (iterator.hasNext()) {
                symbol = iterator.next();
                return symbol.getData();
            }
        }
        return null;
    }
    /**
     * Builds a ZXing luminance source over the crop, or over the whole frame when crop is null.
     * Returns the decoded text, or null when the source can't be built or no code is read.
     */
    private String decodeWithZxing(byte[] data,Rect crop, int width, int height, boolean invert) {
        Rect rect;
        if (crop== null ) {
            rect = new Rect(0, 0, width, height);
        } else {
            rect = crop;
        }

        com.google.zxing.LuminanceSource luminanceSource = null;
        // A crop that reaches past the frame makes the constructor throw; the exception is printed
        // and treated as no result.
        try {
            luminanceSource = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.google.zxing.Result result;

        if (luminanceSource != null) {
            // With invert, light and dark are flipped, so codes printed light-on-dark can be read.
            com.google.zxing.BinaryBitmap bitmap = invert ? new
                    com.google.zxing.BinaryBitmap(new HybridBinarizer(luminanceSource.invert())) : new BinaryBitmap(new HybridBinarizer(luminanceSource));
            try {
                result = this.reader.decode(bitmap);
            }catch (ReaderException e) {
                result = null;
            }finally {
                // Resets the shared reader after every attempt, whether it succeeded or failed, so
                // no state carries into the next frame.
                this.reader.reset();
            }
        } else {
            result = null;
        }

        return result != null ? result.getText() : null;
    }


    /**
     * An exception from either engine is logged and counts as no result, so a ZBar failure falls
     * through to ZXing. Returns null or an empty string when nothing is found, so callers should
     * test the result with TextUtils.isEmpty.
     */
    public String decode(byte[] data, int width, int height, Rect rect) {
        Rect rect2=rect;
        String result = null;
        long zbarStart = System.currentTimeMillis();
        try {
            result=decodeWithZbar( data,rect2, width, height);
        }catch (Exception e) {
            LgQrCodeLog.log.error(e);
            result = null;
        }
        long zxingStart;
        if (TextUtils.isEmpty(result)) {
            zxingStart = System.currentTimeMillis();
            try {
                result =decodeWithZxing( data,rect2, width, height, false);
                // The second ZXing pass, on the inverted image, runs only after the plain pass
                // came back empty.
                if (TextUtils.isEmpty(result)){
                    result =decodeWithZxing( data,rect, width, height, true);
                }
                // 7~8 位纯数字的结果按空结果处理
                if (result != null && result.matches("\\d{7,8}")) {
                    result = "";
                }
            } catch (Exception e) {
                LgQrCodeLog.log.error(e);
            }
            // Timing is logged only when ZXing produced text; a miss logs nothing.
            if (!TextUtils.isEmpty(result)) {
                LgQrCodeLog.log.info("QrCodeDecoder", "decode using zxing, takes " + (System.currentTimeMillis() - zxingStart) + "ms");

            }
        } else {
            LgQrCodeLog.log.info("QrCodeDecoder","decode using zbar, takes " + (System.currentTimeMillis() - zbarStart) + "ms");

        }
        return result;
    }

}
