package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 分页信息实体类: the "page" object that sits beside "list" in every paged response.
 */
public class PageEntity extends BaseResponse {
    private int totalCount; // 总条数

    public int getTotalCount() {
        return totalCount;
    }
}
