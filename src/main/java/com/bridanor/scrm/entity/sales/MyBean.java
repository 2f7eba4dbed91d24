/*
 * Models a response envelope with a code, message, trace id, success flag and a list of DataDTO
 * records, each describing one customer entry with waybill lists, address, pickup point and
 * assorted flags. Unlike the other entities in this package it does not extend BaseResponse and
 * declares these envelope fields itself. Every property is a plain getter/setter pair with no
 * logic, so values come back exactly as stored. Boxed types are used throughout, so any field may
 * be null.
 */
package com.bridanor.scrm.entity.sales;

import java.util.List;

public class MyBean {


    /**
     * Integer, not int, so it is null when unset; unboxing it into an int or comparing it with ==
     * throws or misleads, so null-check it or use equals.
     */
    private Integer code;
    private String msg;
    private String traceId;
    /**
     * May be null; if (getSuccess()) unboxes it and throws NullPointerException, so test with
     * Boolean.TRUE.equals(getSuccess()).
     */
    private Boolean success;
    /**
     * May be null or empty; getData returns this same list, so changes made through it are seen by
     * every holder of this bean.
     */
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * One record mixing typed fields with Object fields whose content type is not fixed here, so
     * readers must check with instanceof before casting.
     */
    public static class DataDTO {
        private String customerName;
        private String customerCode;
        private String address;
        private List<String> waybillNumberList;
        /**
         * Wildcard list: its elements can only be read as Object, and the setter accepts a list of
         * any element type.
         */
        private List<?> unSignWaybillNumberList;
        private String entryStatus;
        private Object chargeFlag;
        private String exceptionRemark;
        private String vipBatch;
        /**
         * Boxed; null when unset, so arithmetic on it needs a null check before unboxing.
         */
        private Integer totalCount;
        private Object goodsLabel;
        private Object customerLevel;
        private String groupKey;
        private Object finalAgingPrivate;
        private Object signCountTime;
        /**
         * The only field the constructor sets; finalAgingPrivate is a separate Object field and is
         * not kept in step with it.
         */
        private String finalAging;
        private Object selfDeliveryTip;
        /**
         * Longitude and latitude are independent Double fields, and either can be null; check both
         * before building a point, e.g. longitude 120.1 with latitude null gives no usable
         * coordinate.
         */
        private Double pickupLongitude;
        private Double pickupLatitude;
        private String retentionCarFlag;
        private Object customerVipFlag;
        private Object collectionDeliveryNumberList;
        /**
         * firstSendFlag and retentionCarFlag are Strings, not booleans, so tests must compare
         * text; their accepted values are not defined here.
         */
        private String firstSendFlag;
        private String pickupName;
        private Object contractMarketCtrlFlag;
        private Object addressTagList;

        /**
         * Sole constructor: there is no no-argument constructor, so each instance is created with
         * a finalAging value, which may be null, and every other field starts null.
         */
        public DataDTO(String finalAging) {
            this.finalAging = finalAging;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the stored list without copying it, so a caller that edits it changes this
         * record.
         */
        public List<String> getWaybillNumberList() {
            return waybillNumberList;
        }

        public void setWaybillNumberList(List<String> waybillNumberList) {
            this.waybillNumberList = waybillNumberList;
        }

        public List<?> getUnSignWaybillNumberList() {
            return unSignWaybillNumberList;
        }

        public void setUnSignWaybillNumberList(List<?> unSignWaybillNumberList) {
            this.unSignWaybillNumberList = unSignWaybillNumberList;
        }

        public String getEntryStatus() {
            return entryStatus;
        }

        public void setEntryStatus(String entryStatus) {
            this.entryStatus = entryStatus;
        }

        public Object getChargeFlag() {
            return chargeFlag;
        }

        public void setChargeFlag(Object chargeFlag) {
            this.chargeFlag = chargeFlag;
        }

        public String getExceptionRemark() {
            return exceptionRemark;
        }

        public void setExceptionRemark(String exceptionRemark) {
            this.exceptionRemark = exceptionRemark;
        }

        public String getVipBatch() {
            return vipBatch;
        }

        public void setVipBatch(String vipBatch) {
            this.vipBatch = vipBatch;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Object getGoodsLabel() {
            return goodsLabel;
        }

        public void setGoodsLabel(Object goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public Object getCustomerLevel() {
            return customerLevel;
        }

        public void setCustomerLevel(Object customerLevel) {
            this.customerLevel = customerLevel;
        }

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public Object getFinalAgingPrivate() {
            return finalAgingPrivate;
        }

        public void setFinalAgingPrivate(Object finalAgingPrivate) {
            this.finalAgingPrivate = finalAgingPrivate;
        }

        public Object getSignCountTime() {
            return signCountTime;
        }

        public void setSignCountTime(Object signCountTime) {
            this.signCountTime = signCountTime;
        }

        public String getFinalAging() {
            return finalAging;
        }

        public void setFinalAging(String finalAging) {
            this.finalAging = finalAging;
        }

        public Object getSelfDeliveryTip() {
            return selfDeliveryTip;
        }

        public void setSelfDeliveryTip(Object selfDeliveryTip) {
            this.selfDeliveryTip = selfDeliveryTip;
        }

        public Double getPickupLongitude() {
            return pickupLongitude;
        }

        public void setPickupLongitude(Double pickupLongitude) {
            this.pickupLongitude = pickupLongitude;
        }

        public Double getPickupLatitude() {
            return pickupLatitude;
        }

        public void setPickupLatitude(Double pickupLatitude) {
            this.pickupLatitude = pickupLatitude;
        }

        public String getRetentionCarFlag() {
            return retentionCarFlag;
        }

        public void setRetentionCarFlag(String retentionCarFlag) {
            this.retentionCarFlag = retentionCarFlag;
        }

        public Object getCustomerVipFlag() {
            return customerVipFlag;
        }

        public void setCustomerVipFlag(Object customerVipFlag) {
            this.customerVipFlag = customerVipFlag;
        }

        public Object getCollectionDeliveryNumberList() {
            return collectionDeliveryNumberList;
        }

        public void setCollectionDeliveryNumberList(Object collectionDeliveryNumberList) {
            this.collectionDeliveryNumberList = collectionDeliveryNumberList;
        }

        public String getFirstSendFlag() {
            return firstSendFlag;
        }

        public void setFirstSendFlag(String firstSendFlag) {
            this.firstSendFlag = firstSendFlag;
        }

        public String getPickupName() {
            return pickupName;
        }

        public void setPickupName(String pickupName) {
            this.pickupName = pickupName;
        }

        public Object getContractMarketCtrlFlag() {
            return contractMarketCtrlFlag;
        }

        public void setContractMarketCtrlFlag(Object contractMarketCtrlFlag) {
            this.contractMarketCtrlFlag = contractMarketCtrlFlag;
        }

        public Object getAddressTagList() {
            return addressTagList;
        }

        public void setAddressTagList(Object addressTagList) {
            this.addressTagList = addressTagList;
        }
    }
}
