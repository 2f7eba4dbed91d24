/*
 * Wraps a single msg String, readable through getMsg.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CallMsgEntity extends BaseResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
