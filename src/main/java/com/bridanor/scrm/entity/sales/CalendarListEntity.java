/*
 * Wraps a count and a list of CalendarStatisticsEntity; nothing here ties count to the list's
 * size.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 日志日历
 */
public class CalendarListEntity extends BaseResponse {

    private int count;
    private List<CalendarStatisticsEntity> list;

    public int getCount() {
        return count;
    }

    public List<CalendarStatisticsEntity> getList() {
        return list;
    }
}
