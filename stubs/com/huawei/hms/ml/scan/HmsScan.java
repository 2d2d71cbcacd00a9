// Stand-in for HMS Scan Kit's HmsScan (com.huawei.hms.ml.scan): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    private final String showResult;

    public HmsScan(String showResult) { this.showResult = showResult; }

    public String getShowResult() { return showResult; }

    public String getOriginalValue() { return showResult; }
}
