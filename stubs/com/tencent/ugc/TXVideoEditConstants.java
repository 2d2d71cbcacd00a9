// Stand-in for Tencent UGC's editing types (com.tencent.ugc.TXVideoEditConstants).
package com.tencent.ugc;

import android.widget.FrameLayout;

public class TXVideoEditConstants {
    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXPreviewParam {
        public int renderMode;
        public FrameLayout videoView;
    }
}
