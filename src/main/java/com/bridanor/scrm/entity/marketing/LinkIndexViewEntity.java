/*
 * The same three fields as LinkIndexAddEntity (int id, short_link, long expire_time), kept as a
 * separate type. Getters return them unchanged.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class LinkIndexViewEntity extends BaseResponse {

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
