package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 订单自定义字段的值: the id of a custom order field and what was entered for it.
 */
public class IdValueEntity extends BaseResponse {
    private int id; // 自定义字段 ID
    private String value; // 填写的值

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
