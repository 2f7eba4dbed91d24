/*
 * Returns an int operate code, a msg String and a CustomerDetailsInfoEntity customer, read through
 * getters only.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CheckCustomerEntity extends BaseResponse {

    private int operate;
    private String msg;
    private CustomerDetailsInfoEntity customer;

    public int getOperate() {
        return operate;
    }

    public String getMsg() {
        return msg;
    }

    public CustomerDetailsInfoEntity getCustomer() {
        return customer;
    }
}
