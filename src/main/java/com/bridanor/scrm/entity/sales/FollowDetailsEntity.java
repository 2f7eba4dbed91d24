/*
 * Wraps one FollowDetailsInfoEntity in its follow field; getFollow returns it, or null when unset.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * Description：随访详情
 */
public class FollowDetailsEntity extends BaseResponse {

    private FollowDetailsInfoEntity follow;

    public FollowDetailsInfoEntity getFollow() {
        return follow;
    }
}
