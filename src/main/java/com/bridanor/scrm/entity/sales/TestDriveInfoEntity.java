/*
 * Mutable holder for one test-drive partner: every field is a plain string except the list of
 * licence images, each field stays null until its setter is called, and each getter hands back the
 * stored reference, so nothing here is validated, parsed or copied.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.ArrayList;

/**
 * 试驾同行人信息: what AddTestDrivePartnerActivity collects for one partner, passed back to
 * CreateTestDriveActivity as JSON. Dates and sex are the texts shown on the form.
 */
public class TestDriveInfoEntity extends BaseResponse {
    /**
     * The phone number is kept as text with no length or digit check, so whatever the form held is
     * passed on unchanged.
     */
    private String phone; // 手机号
    private String name; // 姓名
    /**
     * Sex is stored as the displayed text, unlike the Integer codes of
     * TestDriveJumpEntity.sexList, so moving a partner from this class into that one needs a
     * text-to-code mapping.
     */
    private String sex; // 性别文字，男/女
    private String birthday; // 出生日期
    private String idNumber; // 证件号
    private String address; // 住址
    /**
     * The dates here are free strings with no enforced format, so comparing a begin and end date
     * or checking expiry would first need parsing.
     */
    private String getDate; // 初次领证日期
    private String driveLevel; // 准驾车型
    private String beginDate; // 有效期起
    private String endDate; // 有效期止
    private String filePath1; // 驾驶证正面图片地址
    private String filePath2; // 驾驶证副页图片地址
    /**
     * getDriveLicenseList returns this same list object, so adding to the returned list changes
     * this entity.
     */
    private ArrayList<String> driveLicenseList; // 驾驶证图片

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGetDate() {
        return getDate;
    }

    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    public String getDriveLevel() {
        return driveLevel;
    }

    public void setDriveLevel(String driveLevel) {
        this.driveLevel = driveLevel;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFilePath1() {
        return filePath1;
    }

    public void setFilePath1(String filePath1) {
        this.filePath1 = filePath1;
    }

    public String getFilePath2() {
        return filePath2;
    }

    public void setFilePath2(String filePath2) {
        this.filePath2 = filePath2;
    }

    public ArrayList<String> getDriveLicenseList() {
        return driveLicenseList;
    }

    public void setDriveLicenseList(ArrayList<String> driveLicenseList) {
        this.driveLicenseList = driveLicenseList;
    }
}
