package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 通用的 id/名称 实体类. Built locally for option lists (with a check state) and also parsed from
 * the server, where some lists carry a title or a value instead of a name.
 */
public class IdNameEntity extends BaseResponse {
    private int id;
    private String name;
    private String title;
    private String value;
    private boolean check; // 是否选中

    public IdNameEntity() {
    }

    public IdNameEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public IdNameEntity(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public IdNameEntity(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
