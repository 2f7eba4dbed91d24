/*
 * Four summary counts read through plain getters. Each is an int, so a count that is never set
 * reads as 0, the same as a real zero.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class ClueIndexEntity extends BaseResponse {

    private int visitorCount;
    private int clueCount;
    private int businessCount;
    private int publicCount;//线索池数量

    public int getVisitorCount() {
        return visitorCount;
    }

    public int getClueCount() {
        return clueCount;
    }

    public int getBusinessCount() {
        return businessCount;
    }

    public int getPublicCount() {
        return publicCount;
    }
}
