/*
 * Flat snapshot of one sales clue record, covering its customer, region, vehicle interest,
 * handling status and activity, read through getters only. Many codes come paired with a *_desc or
 * *_name string, such as status with status_desc or city_id with city_name. Both halves arrive
 * already filled, and no code here derives one from the other. The class has no setters or
 * constructors, so values are set only by reflection. Missing ones stay null or 0, and for an int
 * id that default cannot be told apart from a real 0.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class SalesClueDetailsInfoEntity extends BaseResponse {
    private int id;
    private int group_id;
    private int area_id;
    private int create_from;
    private String create_from_desc;
    /**
     * Code and text are independent fields, so branching should use the int and display should use
     * the String.
     */
    private int status;
    private String status_desc;
    private int type;
    private String type_desc;
    private int grade;
    private int advisor_id;
    /**
     * allocate_time and customer_at are Strings, while unintended_at, last_active_at and
     * created_at are longs. Times here use two representations, and any conversion is left to
     * callers.
     */
    private String allocate_time;
    /**
     * is_follow_later is held as an int code, and the class offers no boolean view of it, so
     * callers compare it to a number.
     */
    private int is_follow_later;
    private String is_follow_later_desc;
    private String remark;
    private int customer_id;
    private String phone;
    private String name;
    private int source_id;
    private int source_second_id;
    private int sex;
    private String sex_desc;
    private int age;
    private String age_desc;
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
    /**
     * intention_car_name is kept apart from car_name and car_id, and neither is derived from the
     * other.
     */
    private String intention_car_name;
    private String wx_id;
    private String fans_id;
    private int unintended_id;
    private String unintended_remark;
    /**
     * The unintended_id, remark, time and effect-time fields form one group. An unintended_id of 0
     * may be either an unset value or a real id, because an int has no null.
     */
    private long unintended_at;
    private long unintended_effect_at;
    private int active_times;
    private long last_active_at;
    /**
     * repeat_tag follows the same code-plus-desc pattern, and only the int is suited to
     * comparisons.
     */
    private int repeat_tag;
    private String repeat_tag_desc;
    private int examine_advisor_id;
    /**
     * handle_time is an int, while the other time fields are long or String, and this class fixes
     * no unit for it.
     */
    private int handle_time;
    private String follow_later_remark;
    private String clue_no;
    private String phone_region;
    private String customer_at;
    /**
     * This is a long, unlike the int ids, so large numeric values are held without truncation.
     */
    private long created_at;
    private String source_desc;
    private String advisor_name;
    private String bought_area_name;
    /**
     * avatar_url and advisor_name are display strings. advisor_id is the matching number and is
     * filled independently.
     */
    private String avatar_url;

    public int getId() {
        return id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getCreate_from() {
        return create_from;
    }

    public String getCreate_from_desc() {
        return create_from_desc;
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

    public int getGrade() {
        return grade;
    }

    public int getAdvisor_id() {
        return advisor_id;
    }

    public String getAllocate_time() {
        return allocate_time;
    }

    public int getIs_follow_later() {
        return is_follow_later;
    }

    public String getIs_follow_later_desc() {
        return is_follow_later_desc;
    }

    public String getRemark() {
        return remark;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_second_id() {
        return source_second_id;
    }

    public int getSex() {
        return sex;
    }

    public String getSex_desc() {
        return sex_desc;
    }

    public int getAge() {
        return age;
    }

    public String getAge_desc() {
        return age_desc;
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

    public String getIntention_car_name() {
        return intention_car_name;
    }

    public String getWx_id() {
        return wx_id;
    }

    public String getFans_id() {
        return fans_id;
    }

    public int getUnintended_id() {
        return unintended_id;
    }

    public String getUnintended_remark() {
        return unintended_remark;
    }

    public long getUnintended_at() {
        return unintended_at;
    }

    public long getUnintended_effect_at() {
        return unintended_effect_at;
    }

    public int getActive_times() {
        return active_times;
    }

    public long getLast_active_at() {
        return last_active_at;
    }

    public int getRepeat_tag() {
        return repeat_tag;
    }

    public String getRepeat_tag_desc() {
        return repeat_tag_desc;
    }

    public int getExamine_advisor_id() {
        return examine_advisor_id;
    }

    public int getHandle_time() {
        return handle_time;
    }

    public String getFollow_later_remark() {
        return follow_later_remark;
    }

    public String getClue_no() {
        return clue_no;
    }

    public String getPhone_region() {
        return phone_region;
    }

    public String getCustomer_at() {
        return customer_at;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getSource_desc() {
        return source_desc;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public String getBought_area_name() {
        return bought_area_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
