/*
 * Holds one customer archive record as a BaseResponse subclass with read-only getters. Most coded
 * values come as pairs of an int code and a display String (sex and sex_title, id_type and
 * id_type_title, province_id and province_name), and nothing here derives the text from the code,
 * so both halves must be read from the same source.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 档案详情
 */
public class ArchiveEntity extends BaseResponse {


    private int id;//档案ID
    private int group_id;//商户ID
    private int area_id;//基地ID
    private int customer_id;//客户ID
    /**
     * Age appears twice, as an int and as age_title; birthday below is a separate String, and no
     * code here checks that the three agree.
     */
    private int age;//年龄
    private String age_title;//年龄
    private int id_type;//证件类型
    private String id_type_title;
    private String id_number;//证件号
    private String wx_id;//微信号
    private int sex;//性别
    private String sex_title;
    private String birthday;//生日
    /**
     * Province, city and region each pair an int id with a name; address holds the remaining
     * detail as free text.
     */
    private int province_id;//省
    private String province_name;
    private int city_id;//市
    private String city_name;
    private int region_id;//区
    private String region_name;
    private String address;//地址详情
    /**
     * own_brand and own_model follow the same int id plus String name pattern, unlike the brand_id
     * and brand_name fields of the customer entities, which lack the own_ prefix.
     */
    private int own_brand_id;
    private String own_brand_name;
    private int own_model_id;
    private String own_model_name;
    private String remark;

    public int getId() {
        return id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getAge() {
        return age;
    }

    public String getAge_title() {
        return age_title;
    }

    public int getId_type() {
        return id_type;
    }

    public String getId_type_title() {
        return id_type_title;
    }

    public String getId_number() {
        return id_number;
    }

    public String getWx_id() {
        return wx_id;
    }

    public int getSex() {
        return sex;
    }

    public String getSex_title() {
        return sex_title;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress() {
        return address;
    }

    public int getOwn_brand_id() {
        return own_brand_id;
    }

    public String getOwn_brand_name() {
        return own_brand_name;
    }

    public int getOwn_model_id() {
        return own_model_id;
    }

    public String getOwn_model_name() {
        return own_model_name;
    }

    public String getRemark() {
        return remark;
    }
}
