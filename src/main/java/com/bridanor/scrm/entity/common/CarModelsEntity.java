/*
 * Wraps one page of car models as a list of model items plus a PageEntity; each item carries its
 * IDs, its name and two lists of color options.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 车系下车型列表信息实体类
 */
public class CarModelsEntity extends BaseResponse {
    /**
     * Reads null if never assigned, and so does page.
     */
    private List<CarModelsItemEntity> list;
    private PageEntity page;

    public List<CarModelsItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class CarModelsItemEntity extends BaseResponse {
        private int car_id; // 车型 ID
        private int brand_id; // 品牌 ID
        private int model_id; // 车系 ID
        private String car_name; // 车型名称
        /**
         * Both color lists hold CarColorEntity objects, so toggling select on one entry changes
         * that same object wherever the list is referenced.
         */
        private List<CarColorEntity> car_official_color; // 官方颜色
        private List<CarColorEntity> car_interior_color; // 官方内饰颜色

        public int getCarId() {
            return car_id;
        }

        public int getBrandId() {
            return brand_id;
        }

        public int getModelId() {
            return model_id;
        }

        public String getCarName() {
            return car_name;
        }

        public List<CarColorEntity> getCar_official_color() {
            return car_official_color;
        }

        public List<CarColorEntity> getCar_interior_color() {
            return car_interior_color;
        }
    }
}
