/*
 * Represents a page of sales orders: a list of order items plus a PageEntity, exposed through
 * getters only. Each NewOrdersItemEntity carries order, customer, car, advisor and area data and
 * links to three nested records: a CustomerEntity with sex details, a DeliveryOrderEntity and a
 * CancelOrderEntity, along with a list of CustomFieldsEntity name/id/value entries. Setters exist
 * only for the custom fields list and inside CustomFieldsEntity, so code here offers no other way
 * to change these objects. Getters return fields as stored, with no derived values.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class NewOrdersEntity extends BaseResponse {
    /**
     * Null or empty when no orders were supplied; the page entity is held separately and is not
     * derived from this list's size.
     */
    private List<NewOrdersItemEntity> list;
    private PageEntity page;

    public List<NewOrdersItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * One order row. Several facts appear twice in different forms, e.g. status as an int code
     * next to status_title text, and is_loan/is_insurance next to their _title strings; nothing
     * keeps each pair consistent.
     */
    public static class NewOrdersItemEntity {
        private int id;
        private String order_no;
        private int customer_id;
        /**
         * Refers to NewOrdersEntity.CustomerEntity, which holds only the sex fields, not to
         * LevelChangeEntity.CustomerEntity of the same simple name in this package; name and phone
         * sit on the item itself.
         */
        private CustomerEntity customer;
        private String name;
        private String phone;
        private int car_id;
        private String car_img;
        private String body_color;
        private String interior_color;
        private String car_name;
        /**
         * Timestamps and created_by/updated_by are long, while advisor_id, group_id and area_id
         * are int; keep these widths when adding related fields so larger values are not
         * truncated.
         */
        private long created_at;
        private long updated_at;
        private long updated_by;
        private int model_id;
        private String model_name;
        private int brand_id;
        private String brand_name;
        /**
         * Price is text; parse it, e.g. new BigDecimal(getPrice()), before any arithmetic, and
         * expect null when it is unset.
         */
        private String price;
        private int status;
        private String customer_level;
        private String status_title;
        private int group_id;
        private int advisor_id;
        private String advisor_name;
        private int area_id;
        private long created_by;
        private String dms_sale_area_name;
        private String dms_sale_area_first_level;
        private String full_address;
        private String id_number;
        private String id_type_title;
        private String is_insurance_title;
        private String is_loan_title;
        private String is_loan;
        private String is_insurance;
        /**
         * cancel_at and delivery_at are separate from the times inside order_cancel and
         * order_delivery; each reads 0 when unset, whether or not the nested record is present.
         */
        private long cancel_at;
        private long delivery_at;
        private String avatar_url;

        private String vin;

        /**
         * Both nested records are null until populated, e.g. getOrder_delivery().getVin() throws
         * NullPointerException when there is no delivery record.
         */
        private DeliveryOrderEntity order_delivery;
        private CancelOrderEntity order_cancel;
        /**
         * The only item field with a setter; the list is stored by reference, so later changes the
         * caller makes to it show up here.
         */
        private List<NewOrdersItemEntity.CustomFieldsEntity> custom_fields;

        public CustomerEntity getCustomer() {
            return customer;
        }


        public String getId_type_title() {
            return id_type_title;
        }

        public String getId_number() {
            return id_number;
        }


        public String getFull_address() {
            return full_address;
        }


        public String getDms_sale_area_name() {
            return dms_sale_area_name;
        }


        public String getDms_sale_area_first_level() {
            return dms_sale_area_first_level;
        }


        public String getVin() {
            return vin;
        }

        public void setCustom_fields(List<CustomFieldsEntity> custom_fields) {
            this.custom_fields = custom_fields;
        }


        public List<CustomFieldsEntity> getCustom_fields() {
            return custom_fields;
        }


        public String getBody_color() {
            return body_color;
        }


        public String getInterior_color() {
            return interior_color;
        }


        public String getPrice() {
            return price;
        }


        public String getIs_insurance_title() {
            return is_insurance_title;
        }


        public String getIs_loan_title() {
            return is_loan_title;
        }

        public long getCreated_by() {
            return created_by;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public long getUpdated_by() {
            return updated_by;
        }

        public DeliveryOrderEntity getOrder_delivery() {
            return order_delivery;
        }

        public CancelOrderEntity getOrder_cancel() {
            return order_cancel;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCustomer_level() {
            return customer_level;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getStatus_title() {
            return status_title;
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

        public long getDelivery_at() {
            return delivery_at;
        }

        public long getCancel_at() {
            return cancel_at;
        }

        public String getCar_img() {
            return car_img;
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

        public String getIs_loan() {
            return is_loan;
        }

        public String getIs_insurance() {
            return is_insurance;
        }

        /**
         * Name/id/value triple with only the three-argument constructor plus setters, so every
         * instance starts with all three values supplied.
         */
        public static class CustomFieldsEntity extends BaseResponse {

            public CustomFieldsEntity(String field_name, int field_id, String value) {
                this.field_name = field_name;
                this.field_id = field_id;
                this.value = value;
            }

            private String field_name;
            private int field_id;
            private String value;

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public void setField_id(int field_id) {
                this.field_id = field_id;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getField_name() {
                return field_name;
            }

            public int getField_id() {
                return field_id;
            }

            public String getValue() {
                return value;
            }
        }


    }

    /**
     * Delivery details attached to an order, with a vin of their own that is separate from the
     * item's vin field.
     */
    public static class DeliveryOrderEntity extends BaseResponse {
        private long created_at;
        private long delivery_time;
        private String vin;
        private String car_no;
        private String delivery_advisor;

        public long getCreated_at() {
            return created_at;
        }


        public long getDelivery_time() {
            return delivery_time;
        }


        public String getVin() {
            return vin;
        }


        public String getCar_no() {
            return car_no;
        }


        public String getDelivery_advisor() {
            return delivery_advisor;
        }
    }

    /**
     * Cancellation details; cancel_time and created_at are separate longs that read 0 when unset.
     */
    public static class CancelOrderEntity extends BaseResponse {
        private long cancel_time;
        private long created_at;
        private String cancel_advisor;
        private String reason;


        public long getCancel_time() {
            return cancel_time;
        }


        public long getCreated_at() {
            return created_at;
        }


        public String getCancel_advisor() {
            return cancel_advisor;
        }


        public String getReason() {
            return reason;
        }


    }

    /**
     * Holds only the sex code and its text title; the int reads 0 when unset.
     */
    public static class CustomerEntity extends BaseResponse {
        private int sex;
        private String sex_title;

        public int getSex() {
            return sex;
        }

        public String getSex_title() {
            return sex_title;
        }


    }

}
