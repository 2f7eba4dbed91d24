/*
 * Holds the data of one match card in a single flat class with three groups of fields: a
 * customer-flow visit, a test drive or quote, and an invite plan. A screen fills only the setters
 * of its own group. Fields of the other groups stay null for strings and 0 for ints. Only
 * getCreated_by_name has logic: it falls back from created_by_name to creator.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 匹配视图数据: what MatchingView shows for a matched visit, test drive or invite plan. The
 * screens fill it from their own entities (see AppUtils.toMatchingData*).
 */
public class MatchingViewDataEntity extends BaseResponse {
    /**
     * Shared by all three groups. It stays 0 until setCount is called.
     */
    private int count; // 可匹配条数
    // 客流
    private String arriveDate;
    private String leaveDate;
    /**
     * Stored as given. Nothing here derives it from arriveDate and leaveDate, so it can disagree
     * with them if the three are set separately.
     */
    private int stay_time;
    private int male_count;
    private int female_count;
    private int age;
    /**
     * Set apart from the numeric age, and nothing here keeps the two in step. The same holds for
     * sex and sex_desc.
     */
    private String age_desc;
    private int sex;
    private String sex_desc;
    private int reception_advisor_id;
    private String reception_advisor_name;
    // 试驾/报价
    private String name;
    /**
     * Kept as the text the caller passes in. This class never parses or checks its format.
     */
    private String date;
    private String car_name;
    private String advisor_name;
    // 邀约计划
    private String createDate;
    private String created_by_name;
    /**
     * Read only through getCreated_by_name, as the fallback when created_by_name is null.
     */
    private String creator;
    private String planDate;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public int getStay_time() {
        return stay_time;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }

    public int getMale_count() {
        return male_count;
    }

    public void setMale_count(int male_count) {
        this.male_count = male_count;
    }

    public int getFemale_count() {
        return female_count;
    }

    public void setFemale_count(int female_count) {
        this.female_count = female_count;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAge_desc() {
        return age_desc;
    }

    public void setAge_desc(String age_desc) {
        this.age_desc = age_desc;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSex_desc() {
        return sex_desc;
    }

    public void setSex_desc(String sex_desc) {
        this.sex_desc = sex_desc;
    }

    public void setReception_advisor_id(int reception_advisor_id) {
        this.reception_advisor_id = reception_advisor_id;
    }

    public String getReception_advisor_name() {
        return reception_advisor_name;
    }

    public void setReception_advisor_name(String reception_advisor_name) {
        this.reception_advisor_name = reception_advisor_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public void setAdvisor_name(String advisor_name) {
        this.advisor_name = advisor_name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /** The plan's creator; forms that hand over only its advisor (setCreator) show that advisor. */
    public String getCreated_by_name() {
        // Only null triggers the fallback. Example: setCreator("A") alone makes this return "A".
        // After setCreated_by_name("B"), it returns "B" whatever the call order.
        return created_by_name != null ? created_by_name : creator;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    /**
     * Fills only the fallback field. Once created_by_name is non-null, the value set here is never
     * returned.
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }
}
