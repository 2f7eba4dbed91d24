/*
 * Holds a single int code that reads 0 when never assigned.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class VerifyPermitEntity extends BaseResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
