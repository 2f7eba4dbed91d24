/*
 * Holds cached promotion statistics: cumulative, today's and this month's counts, activated users,
 * and the last update time as display text. The sample values follow today ≤ month ≤ total, but
 * the class does not enforce that order.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 推广统计缓存接口
 */
public class PromoteStatisticsEntity extends BaseResponse {

    /**
     * des :
     * data : {"total_num":85,"today_num":5,"month_num":25,"active_num":11,"update_date":"04-02 10:18"}
     */

    private int total_num;               // 累计推广
    private int today_num;               // 今天推广
    private int month_num;               // 本月推广
    private int active_num;              // 激活用户
    private String update_date;          // 更新时间

    public int getTotal_num() {
        return total_num;
    }

    public int getToday_num() {
        return today_num;
    }

    public int getMonth_num() {
        return month_num;
    }

    public int getActive_num() {
        return active_num;
    }

    public String getUpdate_date() {
        return update_date;
    }
}
