/*
 * Carries a list of brand items, and each item can be sorted by its alpha field through compareTo.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 品牌信息实体类
 */
public class CarBrandEntity extends BaseResponse {
    private List<CarBrandItemEntity> list; // 品牌信息列表

    public List<CarBrandItemEntity> getList() {
        return list;
    }

    public static class CarBrandItemEntity extends BaseResponse implements Comparable<CarBrandItemEntity>{
        private int brand_id; // 品牌 ID
        private String title; // 品牌名称
        private String logo; // image LOGO
        private String alpha; // 分类

        /**
         * Orders brands by plain String comparison of alpha, so "A" comes before "B" and uppercase
         * comes before lowercase; equal letters return 0, and a null alpha on either side throws
         * NullPointerException.
         */
        @Override
        public int compareTo(CarBrandItemEntity entity) {
            return alpha.compareTo(entity.getAlpha());
        }

        public int getBrandId() {
            return brand_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getAlpha() {
            return alpha;
        }
    }
}
