/*
 * Wraps one page of car series entries alongside a PageEntity; each entry gives series and brand
 * IDs, a title and a cover image string.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 车系信息实体类
 */
public class CarSeriesEntity extends BaseResponse {

    private List<CarSeriesItemEntity> list;
    private PageEntity page;

    public List<CarSeriesItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Read-only item: with no setters its fields can only be filled by reflection, and the int IDs
     * read 0 if never set.
     */
    public static class CarSeriesItemEntity extends BaseResponse {
        private int model_id; // 车系 ID
        private int brand_id; // 品牌 ID
        private String title; // 车系名称
        private String cover_image; // 车系图

        public int getBrandId() {
            return brand_id;
        }

        public int getModelId() {
            return model_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return cover_image;
        }
    }

}
