/*
 * Models one page of follow-up records: a page descriptor plus a list of FollowDetailsInfoEntity
 * items, both read-only and null when not filled.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class CustomerVisitEntity extends BaseResponse {
    private PageEntity page;
    private List<FollowDetailsInfoEntity> list;

    public List<FollowDetailsInfoEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }
}
