/*
 * Holds one test-drive garage car: its own ID, brand, series and model names and IDs, group and
 * area IDs, plate number and cover image.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 试驾车库列表信息
 */
public class TestCarGarageEntity extends BaseResponse {

    /**
     * Read-only: there are no setters or constructor, so fields can only be filled by reflection;
     * int IDs read 0 and strings read null when unassigned.
     */
    private int id; // id
    private String brand_name; // 品牌名称
    private String model_name; // 型号名称
    private String car_name; // 车型名称
    private int brand_id; // 品牌 ID
    private int model_id; // 车系 ID
    private int car_id; // 车型 ID
    private int group_id; // 销售集团 ID
    private int area_id; // 所属行政大区 ID
    /**
     * The plate is a plain string with no format check.
     */
    private String car_no; // 车牌号
    private String cover_image; // 车系图

    public String getCover_image() {
        return cover_image;
    }

    public int getId() {
        return id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getCar_name() {
        return car_name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getModel_id() {
        return model_id;
    }

    public int getCar_id() {
        return car_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getCar_no() {
        return car_no;
    }
}
