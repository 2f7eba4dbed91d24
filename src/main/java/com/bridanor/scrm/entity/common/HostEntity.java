/*
 * Describes one selectable server host entry: API and H5 addresses, a name, an ID and a checked
 * flag for list selection.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 域名实体类
 */
public class HostEntity extends BaseResponse {
    private String h5Host;
    private String host;
    private String name;
    private int id;
    /**
     * Starts false after construction and changes only through setChecked.
     */
    private boolean checked;

    public HostEntity(int id, String name, String host, String h5Host) {
        this.id = id;
        this.name = name;
        this.host = host;
        this.h5Host = h5Host;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getH5Host() {
        return h5Host;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
