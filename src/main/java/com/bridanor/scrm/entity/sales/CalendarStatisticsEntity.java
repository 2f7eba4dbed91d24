package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 日历统计: the counts of one day (date "yyyy-MM-dd") in the calendar lists. Which counts are
 * filled depends on the statistic; see CalendarStatisticsView.initData.
 */
public class CalendarStatisticsEntity extends BaseResponse {
    private String date; // 日期
    private int count;
    private int count1;
    private int count_dividend; // 分子
    private int count_divisor; // 分母
    private int cancelled; // 已取消
    private int archived; // 已建档

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public int getCount1() {
        return count1;
    }

    public int getCount_dividend() {
        return count_dividend;
    }

    public int getCount_divisor() {
        return count_divisor;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getArchived() {
        return archived;
    }

    /**
     * 日历上的一格: the day it shows (month is 0-based, as in Calendar) and the counts shown in it.
     */
    public static class DateEntity extends BaseResponse {
        private int year;
        private int month;
        private int day;
        private String date; // 日期
        private int count;
        private int count1;
        private int count2;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount1() {
            return count1;
        }

        public void setCount1(int count1) {
            this.count1 = count1;
        }

        public int getCount2() {
            return count2;
        }

        public void setCount2(int count2) {
            this.count2 = count2;
        }
    }
}
