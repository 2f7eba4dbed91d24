// Stand-in for the Huawei Scan Kit result (com.huawei.hms.ml.scan, not served by any registry here): the text a code holds.
package com.huawei.hms.ml.scan;

public class HmsScan {

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
