/*
 * Round-trips text through LgQrCode under Robolectric. A URL encoded into a bitmap, with 240 as
 * the second argument, must decode back to the identical string. Decoding a null bitmap must give
 * null instead of throwing. setUp hands the Robolectric application to AppContext before each
 * test.
 */
package com.nio.lego.widget.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.nio.lego.lib.core.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LgQrCodeTest {

    @Before
    public void setUp() {
        AppContext.setApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void encodedCodeDecodesToItsText() throws Exception {
        Bitmap bitmap = LgQrCode.INSTANCE.createQrBitmap("https://example.com/pile?id=42", 240);
        assertEquals("https://example.com/pile?id=42", LgQrCode.INSTANCE.decodeQrCode(bitmap));
    }

    @Test
    public void noBitmapDecodesToNothing() {
        assertNull(LgQrCode.INSTANCE.decodeQrCode(null));
    }
}
