/*
 * Models one page of consultation-clue records: a page descriptor plus a list of flat item
 * records. Neither the outer class nor the items have setters or constructors, so values can only
 * be filled in by reflection, such as a JSON mapper writing the private fields. Anything not
 * filled stays at the Java default: 0 for ints, and null for strings and the list. Most coded
 * values come as a pair, an int code with a matching text label, so callers can show the label
 * without mapping the code themselves.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class ConsultClueIndexEntity extends BaseResponse {

    private PageEntity page;
    /**
     * May be null when the response was not filled with a list, so callers should check before
     * iterating; a null list and an empty list are different states here.
     */
    private List<CallIndexItemEntity> list;

    public List<CallIndexItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * One clue row. It also extends BaseResponse, so each row inherits that type's members as well
     * as the fields declared here.
     */
    public static class CallIndexItemEntity extends BaseResponse{

        private int area_id;
        private int group_id;

        public int getArea_id() {
            return area_id;
        }

        /**
         * Returns a field declared further down. Member order in a Java class has no effect on
         * behaviour, so the scattered declarations in this class work the same as grouped ones.
         */
        public String getArea_name() {
            return area_name;
        }

        private String area_name;
        private String bought_area_name;
        private int id;
        private String name;
        private String tel;
        private int province_id;
        private String province_name;
        private int city_id;
        private String city_name;
        private int region_id;
        private String region_name;
        private int brand_id;
        private String brand_name;
        private int model_id;
        private String model_name;
        private int car_id;
        private String car_name;
        private int from_type;
        private String from_type_desc;
        private int popularize_task_id;
        private String popularize_task_title;
        private int assign_status;
        private String assign_status_desc;
        /**
         * A timestamp kept as an int, with a text form beside it. An int holds at most
         * 2,147,483,647, which is enough for a count of seconds but not of milliseconds, so a
         * larger value cannot be represented in this field.
         */
        private int created_at;
        private String created_at_desc;
        private int share_group_uid;
        private String share_group_uid_name;
        private int share_uid;
        private String share_uid_name;
        private int share_type;
        private String share_type_desc;
        /**
         * The order flag follows the code-plus-label pattern: read the int for logic and the desc
         * string for display.
         */
        private int is_order;
        private String is_order_desc;
        private int first_order_at;
        private String first_order_at_desc;
        /**
         * Two plain counts with no label companions. Both read 0 when unset, so a real 0 cannot be
         * told apart from an absent value.
         */
        private int order_period;
        private int order_count;

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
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

        public String getBought_area_name() { return bought_area_name;}

        public int getBrand_id() { return brand_id; }

        public String getBrand_name() { return brand_name; }

        public int getModel_id() { return model_id; }

        public String getModel_name() { return model_name; }

        public int getCar_id() { return car_id; }

        public String getCar_name() { return car_name; }
        public int getFrom_type() { return from_type; }

        public String getFrom_type_desc() {
            return from_type_desc;
        }

        public int getPopularize_task_id() { return popularize_task_id; }

        public String getPopularize_task_title() { return popularize_task_title; }

        public int getAssign_status() { return assign_status; }

        public String getAssign_status_desc() { return assign_status_desc; }

        /**
         * Reads assign_at, which is declared at the end of the class together with assign_at_desc.
         * Both follow the same int-plus-label pattern as created_at.
         */
        public int getAssign_at() {
            return assign_at;
        }

        public String getAssign_at_desc() {
            return assign_at_desc;
        }

        public int getCreated_at() { return created_at; }

        public String getCreated_at_desc() { return created_at_desc; }

        public int getShare_uid() { return share_uid; }

        public String getShare_uid_name() { return share_uid_name; }

        public int getShare_group_uid() { return share_group_uid; }

        public String getShare_group_uid_name() { return share_group_uid_name; }

        public int getShare_type() { return share_type; }

        public String getShare_type_desc() { return share_type_desc; }

        public int getIs_order() { return is_order; }

        public String getIs_order_desc() { return is_order_desc; }

        public int getFirst_order_at() { return first_order_at; }

        public String getFirst_order_at_desc() { return first_order_at_desc; }

        public int getOrder_period() { return order_period; }

        public int getOrder_count() { return order_count; }

        private int assign_at;
        private String assign_at_desc;
    }
}
