/*
 * Pairs one UserEntity record (name, phone, user type, plate, vin, model, last maintenance date)
 * with one CouponEntity record; both are read through getters only. Every date is held as a string
 * and amount as an int, so formatting and unit handling fall to the caller.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CancelInfoEntity extends BaseResponse {
    private UserEntity user;
    private CouponEntity coupon;

    public CouponEntity getCoupon() {
        return coupon;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * A non-static inner class: every instance belongs to an enclosing CancelInfoEntity, so
     * creating one with new needs an outer instance (outer.new UserEntity()). Unlike the nested
     * types in sibling entities, it does not extend BaseResponse.
     */
    public class UserEntity {
        private String name;
        private String phone;
        /**
         * An int code with no mapping here; an absent value reads as 0.
         */
        private int user_type;
        private String car_no;
        private String vin;
        private String model_name;
        private String last_maintenance_date;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getCar_no() {
            return car_no;
        }

        public String getVin() {
            return vin;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getLast_maintenance_date() {
            return last_maintenance_date;
        }


    }

    /**
     * Also a non-static inner class outside BaseResponse, so the same construction rule applies.
     */
    public class CouponEntity {
        private int id;
        private String title;
        private String sales_type_text;
        /**
         * A whole-number int, so fractional amounts cannot be held.
         */
        private int amount;
        private int source_type;
        /**
         * Kept separate from id. The two ints are independent, and neither is derived from the
         * other here.
         */
        private int coupons_id;
        private int day_week;
        private String start_date;
        private String expiration_date;
        private String created_date;
        private String coupon_code;
        private String get_type_title;
        private int use_target;
        /**
         * cancel_date stays null when absent, like the other date strings.
         */
        private String cancel_date;
        private int use_area_num;

        public int getUse_target() {
            return use_target;
        }

        public int getDay_week() {
            return day_week;
        }

        public int getSource_type() {
            return source_type;
        }

        public int getId() {
            return id;
        }

        public String getCreated_date() {
            return created_date;
        }

        public int getCoupons_id() {
            return coupons_id;
        }

        public int getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getCancel_date() {
            return cancel_date;
        }

        public String getSales_type_text() {
            return sales_type_text;
        }

        public int getUse_area_num() {
            return use_area_num;
        }

        public String getExpiration_date() {
            return expiration_date;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getGet_type_title() {
            return get_type_title;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

    }
}
