/*
 * Holds one page of store-visit plan rows on a BaseResponse: a list of InvitePlanItemEntity plus a
 * PageEntity, with getters only on the outer class. Each row joins customer contact and source
 * labels, advisor and creator names, car names, a status code with its label, an invite method
 * code with its label, and plan, arrival, cancel and creation times as long values. Only id can be
 * changed on a row, through setId; every other field keeps what was filled from outside.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * Description：到店列表
 */
public class InvitePlanEntity extends BaseResponse {

    /**
     * Null rather than empty when nothing filled it, so check it before iterating.
     */
    private List<InvitePlanItemEntity> list;
    private PageEntity page;

    public List<InvitePlanItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class InvitePlanItemEntity {
        private int id;
        private int group_id;
        private int area_id;
        private String advisor_name;
        private String created_by_name;
        private int customer_id;
        private String customer_name;
        private String customer_phone;
        /**
         * A String here, while FlowItemEntity keeps the customer level as an int with a separate
         * _str text.
         */
        private String customer_level;
        private String avatar_url;
        private String customer_source;
        private String customer_second_source;
        private String customer_create_from;
        /**
         * Read as a raw int; the matching text comes from status_desc, which is set apart and is
         * not derived from it.
         */
        private int status;
        private String status_desc; // 待沟通 预约到店 预约未到店 预约取消 已到店 已建档
        /**
         * An unset type reads 0, which is none of the listed methods.
         */
        private int type; //邀约方式： 1 电话 2 微信 3 短信
        private String type_desc;
        /**
         * Each time is a long that reads 0 when absent, so a 0 value means no time was given
         * rather than a real moment.
         */
        private long plan_time; //预约到店时间
        private long arrival_time; //最近一条到店记录时间 到店时间
        private long cancel_time; //取消时间
        private long created_at;
        private String brand_name;
        private String model_name;
        private String car_name;
        private int advisor_id;

        public String getCreated_by_name() {
            return created_by_name;
        }

        public int getId() {
            return id;
        }

        /**
         * The only setter on a row; every other field has a getter only.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public String getCustomer_level() {
            return customer_level;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getCustomer_source() {
            return customer_source;
        }

        public String getCustomer_second_source() {
            return customer_second_source;
        }

        public String getCustomer_create_from() {
            return customer_create_from;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public int getType() {
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public long getPlan_time() {
            return plan_time;
        }

        public long getArrival_time() {
            return arrival_time;
        }

        public long getCancel_time() {
            return cancel_time;
        }

        public long getCreated_at() {
            return created_at;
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

        public int getAdvisor_id() {
            return advisor_id;
        }
    }
}
