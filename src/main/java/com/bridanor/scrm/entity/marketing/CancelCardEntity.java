package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 套餐卡核销结果: the result code and message shown on the verification result screen.
 */
public class CancelCardEntity extends BaseResponse {
    private int code; // 核销结果码
    private String msg; // 核销结果说明

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
