/*
 * Holds a single number string from a response; it is null until populated.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class OutCallEntity extends BaseResponse {
    private String number;

    public String getNumber() {
        return number;
    }
}
