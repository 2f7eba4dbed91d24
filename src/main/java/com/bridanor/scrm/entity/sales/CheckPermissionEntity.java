/*
 * Carries one boolean has_permission, which reads false until filled; its getter uses the is
 * prefix.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CheckPermissionEntity extends BaseResponse {
    private boolean has_permission;

    public boolean isHas_permission() {
        return has_permission;
    }
}
