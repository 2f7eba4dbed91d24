/*
 * Pairs an item id kept as a String with a quantity kept as a double, so fractional amounts such
 * as 1.5 can be recorded.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 套餐卡核销时选中的工项或备件，及核销数量.
 */
public class SelectCardEntity extends BaseResponse {
    private String id; // 工项/备件 ID
    private double num; // 核销数量

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
