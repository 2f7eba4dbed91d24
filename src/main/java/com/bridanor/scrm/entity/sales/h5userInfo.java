/*
 * Holds a web account name and password as two mutable strings, set together by the constructor
 * and changeable one at a time through setters, stored as given with no null check or trimming.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class h5userInfo extends BaseResponse {
    private String    webAccount;
    private String   webPassword;

    public h5userInfo(String webAccount, String webPassword) {
        this.webAccount = webAccount;
        this.webPassword = webPassword;
    }

    public void setWebAccount(String webAccount) {
        this.webAccount = webAccount;
    }

    public void setWebPassword(String webPassword) {
        this.webPassword = webPassword;
    }

    public String getWebAccount() {
        return webAccount;
    }

    public String getWebPassword() {
        return webPassword;
    }
}
