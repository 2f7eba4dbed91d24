/*
 * Holds an int operate code and a text message, each with a getter and a setter, as a small
 * response object.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CustomerCanShowEntity extends BaseResponse {

    private int operate;
    private String msg;

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOperate() {
        return operate;
    }

    public String getMsg() {
        return msg;
    }
}
