/*
 * Represents a page of public sales clues: a list of ClueItemEntity rows plus a PageEntity, both
 * read through getters only. Each row pairs ids with display texts (area, advisor, share type,
 * snatch status and advisor, creation source, brand, model and car) and also carries a phone,
 * location ids and a creation time. No setters exist, so code here never changes these values, and
 * each getter returns its field unchanged.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class PublicClueEntity extends BaseResponse {
    /**
     * Null when absent; its size is not tied to the page entity.
     */
    private List<ClueItemEntity> list;
    private PageEntity page;

    public List<ClueItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class ClueItemEntity extends BaseResponse {
        private int id;
        private int group_id;
        private int area_id;
        private String area_name;
        /**
         * Stored as a long rather than text, so it cannot keep leading zeros, spaces or a plus
         * sign; callers convert it, e.g. with String.valueOf, before display.
         */
        private long phone;
        private int advisor_id;
        private String advisor_name;
        private int share_relation_id;
        /**
         * Each of share_type, snatch_status and create_from is an int with a matching text field;
         * the text is stored alongside the code, not looked up from it here.
         */
        private int share_type;
        private String share_type_text;
        private int snatch_status;
        private String snatch_status_text;
        private int snatch_area_id;
        private String snatch_area_name;
        private int snatch_advisor_id;
        private String snatch_advisor_name;
        /**
         * snatch_at is an int while created_at is a String, so the two times need different
         * conversions before they can be compared.
         */
        private int snatch_at;
        private int create_from;
        private String create_from_desc;
        private int customer_id;
        /**
         * customer_id and fans_id are separate ids, and either reads 0 when not set.
         */
        private int fans_id;
        private String name;
        /**
         * province_id, city_id and region_id are ints that read 0 when unset, while
         * bought_area_name is a separate text field not derived from them.
         */
        private int province_id;
        private int city_id;
        private int region_id;
        private String bought_area_name;
        private int brand_id;
        private String brand_name;
        private int model_id;
        private String model_name;
        private int car_id;
        private String car_name;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public long getPhone() {
            return phone;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public int getShare_relation_id() {
            return share_relation_id;
        }

        public int getShare_type() {
            return share_type;
        }

        public String getShare_type_text() {
            return share_type_text;
        }

        public int getSnatch_status() {
            return snatch_status;
        }

        public String getSnatch_status_text() {
            return snatch_status_text;
        }

        public int getSnatch_area_id() {
            return snatch_area_id;
        }

        public String getSnatch_area_name() {
            return snatch_area_name;
        }

        public int getSnatch_advisor_id() {
            return snatch_advisor_id;
        }

        public String getSnatch_advisor_name() {
            return snatch_advisor_name;
        }

        public int getSnatch_at() {
            return snatch_at;
        }

        public int getCreate_from() {
            return create_from;
        }

        public String getCreate_from_desc() {
            return create_from_desc;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getFans_id() {
            return fans_id;
        }

        public String getName() {
            return name;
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

        public String getBought_area_name() {
            return bought_area_name;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public int getCar_id() {
            return car_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
