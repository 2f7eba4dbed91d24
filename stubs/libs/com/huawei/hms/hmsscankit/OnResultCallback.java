// Stand-in for the Huawei Scan Kit (com.huawei.hms.hmsscankit, not served by any registry here): only the members this app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {

    void onResult(HmsScan[] result);
}
