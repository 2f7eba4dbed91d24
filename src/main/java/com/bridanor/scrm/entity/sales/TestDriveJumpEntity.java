/*
 * Carries a whole test drive as parallel lists: for each attribute there is one list whose entry i
 * belongs to person i, next to the ride type, the signer count and the chosen cars. The class does
 * not check that the lists have equal length or that partnerCount matches them, so whoever fills
 * it must keep every list aligned by index. Each getter returns the stored list itself, and every
 * list is null until its setter is called.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import com.bridanor.scrm.entity.common.CarEntity;

import java.util.List;

/**
 * 试驾跳转参数: the test drive being created, handed from CreateTestDriveActivity to
 * TestDriveProtocolActivity and TestDriveSignActivity as JSON in the "jumpEntity" extra.
 * Index 0 of every person list is the main driver, the partners follow.
 */
public class TestDriveJumpEntity extends BaseResponse {
    /**
     * type is a plain int with no range check, so a value other than 1 or 2 is kept as given.
     */
    private int type; // 1 试乘，2 试驾
    /**
     * partnerCount includes the main driver, so one driver with two partners gives 3, and with
     * aligned lists the valid indexes are 0 to 2.
     */
    private int partnerCount; // 签字人数(含主驾)
    private List<CarEntity> carList; // 试驾车辆
    private List<String> phoneList; // 手机号
    /**
     * A person's licence images are imgFrontList.get(i) with imgBackList.get(i), so the two lists
     * must grow together.
     */
    private List<String> imgFrontList; // 驾驶证正面
    private List<String> imgBackList; // 驾驶证副页
    private List<String> idNumberList; // 证件号
    private List<String> nameList; // 姓名
    private List<String> birthdayList; // 出生日期
    /**
     * Unlike the other person lists this one holds Integer codes; a null entry unboxed into an int
     * throws NullPointerException.
     */
    private List<Integer> sexList; // 性别，1 男 2 女
    private List<String> addressList; // 住址
    private List<String> getDateList; // 初次领证日期
    private List<String> driveLevelList; // 准驾车型
    /**
     * startDateList and endDateList pair by index, so the validity period of person i is
     * startDateList.get(i) to endDateList.get(i).
     */
    private List<String> startDateList; // 有效期起
    private List<String> endDateList; // 有效期止

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPartnerCount() {
        return partnerCount;
    }

    public void setPartnerCount(int partnerCount) {
        this.partnerCount = partnerCount;
    }

    public List<CarEntity> getCarList() {
        return carList;
    }

    public void setCarList(List<CarEntity> carList) {
        this.carList = carList;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    public List<String> getImgFrontList() {
        return imgFrontList;
    }

    public void setImgFrontList(List<String> imgFrontList) {
        this.imgFrontList = imgFrontList;
    }

    public List<String> getImgBackList() {
        return imgBackList;
    }

    public void setImgBackList(List<String> imgBackList) {
        this.imgBackList = imgBackList;
    }

    public List<String> getIdNumberList() {
        return idNumberList;
    }

    public void setIdNumberList(List<String> idNumberList) {
        this.idNumberList = idNumberList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public List<String> getBirthdayList() {
        return birthdayList;
    }

    public void setBirthdayList(List<String> birthdayList) {
        this.birthdayList = birthdayList;
    }

    public List<Integer> getSexList() {
        return sexList;
    }

    public void setSexList(List<Integer> sexList) {
        this.sexList = sexList;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public List<String> getGetDateList() {
        return getDateList;
    }

    public void setGetDateList(List<String> getDateList) {
        this.getDateList = getDateList;
    }

    public List<String> getDriveLevelList() {
        return driveLevelList;
    }

    public void setDriveLevelList(List<String> driveLevelList) {
        this.driveLevelList = driveLevelList;
    }

    public List<String> getStartDateList() {
        return startDateList;
    }

    public void setStartDateList(List<String> startDateList) {
        this.startDateList = startDateList;
    }

    public List<String> getEndDateList() {
        return endDateList;
    }

    public void setEndDateList(List<String> endDateList) {
        this.endDateList = endDateList;
    }
}
