/*
 * Carries the values of an order being prepared: customer, advisors, identity document, address
 * ids and names, custom fields, vehicle, price, loan and insurance choices, VIN and two boolean
 * switches. It is a mutable holder in which every field has a getter and a setter, so it can be
 * filled step by step and passed on as one unit. Setters store values as given, with no validation
 * or derivation, so whatever sets a field is responsible for keeping related fields consistent.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.CarEntity;

import java.util.List;

public class OrderJumpEntity extends BaseResponse {

    private int customer_id; //顾客ID
    /**
     * The order-form advisor id is a String while advisor_id below is an int; the two advisor
     * pairs are stored independently and nothing copies one into the other.
     */
    private String order_form_advisor_id;
    private String order_form_advisor_name;
    /**
     * id_type and papersType are separate strings; setting one never updates the other, so set
     * both wherever both are read.
     */
    private String id_type;
    private String id_number;

    /**
     * The region ids are ints that read 0 when unset, and the matching selectProvinceName,
     * selectCityName and selectAreaName strings are stored separately, so changing an id without
     * its name leaves the two out of step.
     */
    private int province_id;
    private int city_id;
    private int region_id;
    private String address;

    /**
     * Stored by reference from the setter and null until set, so iterate it only after a null
     * check.
     */
    private List<IdValueEntity> order_custom_field;
    private int advisor_id;
    private String advisor_name;

    private String name;
    private String phone;
    /**
     * CamelCase unlike the other fields; the setter holds the given CarEntity reference rather
     * than a copy.
     */
    private CarEntity carEntity;

    private String price;

    /**
     * loan and insurance are ints whose values are not interpreted here; both read 0 until set.
     */
    private int loan;
    private int insurance;
    private String vin;
    /**
     * Plain booleans that read false when never set.
     */
    private boolean defeated_auto_active;
    private boolean isAppealApplytype;
    private String papersType;
    private String selectProvinceName;
    private String selectCityName;
    private String selectAreaName;

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public String getPapersType() {
        return papersType;
    }

    public void setSelectProvinceName(String selectProvinceName) {
        this.selectProvinceName = selectProvinceName;
    }

    public void setSelectCityName(String selectCityName) {
        this.selectCityName = selectCityName;
    }

    public void setSelectAreaName(String selectAreaName) {
        this.selectAreaName = selectAreaName;
    }

    public String getSelectProvinceName() {
        return selectProvinceName;
    }

    public String getSelectCityName() {
        return selectCityName;
    }

    public String getSelectAreaName() {
        return selectAreaName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }

    public void setDefeated_auto_active(boolean defeated_auto_active) {
        this.defeated_auto_active = defeated_auto_active;
    }

    public boolean isDefeated_auto_active() {
        return defeated_auto_active;
    }

    /**
     * The field is named isAppealApplytype, so the accessor pair is
     * setAppealApplytype/isAppealApplytype, and the getter shares the field's name.
     */
    public void setAppealApplytype(boolean appealApplytype) {
        isAppealApplytype = appealApplytype;
    }

    public boolean isAppealApplytype() {
        return isAppealApplytype;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }


    public String getOrder_form_advisor_id() {
        return order_form_advisor_id;
    }

    public String getOrder_form_advisor_name() {
        return order_form_advisor_name;
    }

    public void setOrder_form_advisor_id(String order_form_advisor_id) {
        this.order_form_advisor_id = order_form_advisor_id;
    }

    public void setOrder_form_advisor_name(String order_form_advisor_name) {
        this.order_form_advisor_name = order_form_advisor_name;
    }

    public String getId_type() {
        return id_type;
    }

    public String getId_number() {
        return id_number;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getAddress() {
        return address;
    }

    public List<IdValueEntity> getOrder_custom_field() {
        return order_custom_field;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrder_custom_field(List<IdValueEntity> order_custom_field) {
        this.order_custom_field = order_custom_field;
    }

    public int getAdvisor_id() {
        return advisor_id;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public void setAdvisor_id(int advisor_id) {
        this.advisor_id = advisor_id;
    }

    public void setAdvisor_name(String advisor_name) {
        this.advisor_name = advisor_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCarEntity(CarEntity carEntity) {
        this.carEntity = carEntity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLoan(int loan) {
        this.loan = loan;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public CarEntity getCarEntity() {
        return carEntity;
    }

    public String getPrice() {
        return price;
    }

    public int getLoan() {
        return loan;
    }

    public int getInsurance() {
        return insurance;
    }
}
