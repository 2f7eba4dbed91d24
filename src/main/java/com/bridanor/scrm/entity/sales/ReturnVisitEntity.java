/*
 * Holds one page of return-visit records: a list of items, a PageEntity and a string value, where
 * each item nests a customer, an order and a follow record as separate static types. Nothing in
 * these classes assigns a field, so every value is set by reflective filling, and anything absent
 * keeps Java's default of null, 0 or false. Callers go top-down, calling getList() and then
 * getCustomer(), getOrder() or getFollow() on each item, and must null-check each step.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class ReturnVisitEntity extends BaseResponse {
    /**
     * Kept as a raw String that is not parsed here, so callers read or compare it exactly as
     * filled.
     */
    private String CC_TABLE_CACHE_EXPIRED;
    /**
     * No initializer sets the list, so it may be null rather than empty when no items were filled.
     */
    private List<ReturnVisitItemEntity> list;
    private PageEntity page;

    public List<ReturnVisitItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public String getCC_TABLE_CACHE_EXPIRED() {
        return CC_TABLE_CACHE_EXPIRED;
    }

    /**
     * One record of the list. Customer, order and follow are independent objects, so any one of
     * them can be null while the others are present.
     */
    public static class ReturnVisitItemEntity extends BaseResponse {
        private int id;
        private String advisor_name;
        /**
         * type and type_title are stored side by side, and nothing here keeps them consistent:
         * branch on the int and display the String.
         */
        private int type;
        private String type_title;
        /**
         * Dates in this file are plain strings that are never parsed, so any sorting or comparing
         * of them is textual.
         */
        private String revisit_date;
        private int advisor_id;
        /**
         * The customer, order and follow objects each carry their own id, separate from this
         * item's id and advisor_id.
         */
        private ReturnVisitCustomerEntity customer;
        private ReturnVisitOrderEntity order;
        private FollowEntity follow;

        public FollowEntity getFollow() {
            return follow;
        }

        public int getId() {
            return id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public int getType() {
            return type;
        }

        public String getType_title() {
            return type_title;
        }

        public String getRevisit_date() {
            return revisit_date;
        }

        public ReturnVisitCustomerEntity getCustomer() {
            return customer;
        }

        public ReturnVisitOrderEntity getOrder() {
            return order;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }
    }

    public static class FollowEntity extends BaseResponse {
        private int id;
        private String content;
        private String creator;

        public int getId() {
            return id;
        }

        public String getCreator() {
            return creator;
        }

        public String getContent() {
            return content;
        }
    }


    /**
     * level_title is display text only; the customer record keeps no numeric level beside it.
     */
    public static class ReturnVisitCustomerEntity extends BaseResponse {
        private int id;
        private String name;
        private String phone;
        private String avatar_url;
        private String level_title;

        public String getPhone() {
            return phone;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getLevel_title() {
            return level_title;
        }
    }


    /**
     * The order carries its own name, phone and advisor_name, apart from the customer and the
     * item, and code does not link these copies.
     */
    public static class ReturnVisitOrderEntity extends BaseResponse {
        private int id;
        private String order_no;
        private String name;
        private String phone;
        private String brand_name;
        private String model_name;
        private String car_name;
        private String advisor_name;
        private String created_date;
        private String cancel_date;
        private String delivery_date;

        public int getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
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

        public String getAdvisor_name() {
            return advisor_name;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getCancel_date() {
            return cancel_date;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

    }
}
