/*
 * Wraps a list of StatCategoryEntity rows together with a count. The count is its own field and is
 * not computed from list.size(), so the two values can differ.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class StatReportEntity extends BaseResponse {

    private List<StatCategoryEntity> list;
    private int count;

    public List<StatCategoryEntity> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
