// Stand-in for HMS Scan Kit's HmsScanBase (com.huawei.hms.ml.scan): scan type flags.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 3;
}
