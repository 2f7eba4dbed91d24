package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.ArrayList;

/**
 * 意向车型实体类: the brand, series and model picked through CarBrandActivity and its followers,
 * with the chosen colours. It travels between screens as JSON inside the jump entities.
 * Note the naming the screens use: series_id is the car series and model_id the concrete model.
 */
public class CarEntity extends BaseResponse {
    private int brand_id; // 品牌 ID
    private String brand_name; // 品牌名称
    private int series_id; // 车系 ID
    private String series_name; // 车系名称
    private int model_id; // 车型 ID
    private String model_name; // 车型名称
    private String showName; // 显示名称
    private ArrayList<String> outColor; // 外观颜色值
    private ArrayList<String> intColor; // 内饰颜色值
    private String outColorDes; // 外观颜色名称
    private String intColorDes; // 内饰颜色名称
    private int test_drive_garage_id; // 试驾车库 ID

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public ArrayList<String> getOutColor() {
        return outColor;
    }

    public void setOutColor(ArrayList<String> outColor) {
        this.outColor = outColor;
    }

    public ArrayList<String> getIntColor() {
        return intColor;
    }

    public void setIntColor(ArrayList<String> intColor) {
        this.intColor = intColor;
    }

    public String getOutColorDes() {
        return outColorDes;
    }

    public void setOutColorDes(String outColorDes) {
        this.outColorDes = outColorDes;
    }

    public String getIntColorDes() {
        return intColorDes;
    }

    public void setIntColorDes(String intColorDes) {
        this.intColorDes = intColorDes;
    }

    public int getTest_drive_garage_id() {
        return test_drive_garage_id;
    }

    public void setTest_drive_garage_id(int test_drive_garage_id) {
        this.test_drive_garage_id = test_drive_garage_id;
    }
}
