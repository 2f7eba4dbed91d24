/*
 * Instant-messaging login data: the signature field sig, exposed as getUserSig, plus an int
 * expire_time and a long init_time.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class IMLoginEntity extends BaseResponse {

    private int expire_time;
    private long init_time;
    private String sig;

    public String getUserSig() {
        return sig;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public long getInit_time() {
        return init_time;
    }
}
