/*
 * Holds one phone contact's id, name, phone number and index letter, each set one at a time
 * through setters.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 通讯录联系人, read from the phone's contacts.
 */
public class ContactsEntity extends BaseResponse {
    private int id; // 联系人 ID
    private String name; // 姓名
    private String phone; // 电话
    /**
     * Stored as given, with no check that it is a single letter or that it matches the first
     * character of name.
     */
    private String alpha; // 首字母

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }
}
