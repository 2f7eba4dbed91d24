/*
 * Short-link result: an int id, the short_link string and a long expire_time, each returned
 * unchanged. It has the same fields as LinkIndexViewEntity.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class LinkIndexAddEntity extends BaseResponse {

    private int id;
    private String short_link;
    private long expire_time;

    public int getId() {
        return id;
    }

    public String getShort_link() {
        return short_link;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
